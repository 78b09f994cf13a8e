package app.person.attribute

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.common.applySpacing
import app.common.linkedEntity
import app.common.setupSection
import app.core2.TaggedData
import app.data.async.EvaluationModes
import app.data.async.Loaded
import app.data.async.values.Constant
import app.personalnote.ui.NoteTextItem
import app.ui.binding.bindImage
import app.ui.binding.bindText
import app.ui.explore.ExternalLinksView
import app.ui.style.applyValueStyle
import app.ui.util.DP16
import app.ui.util.DP48
import app.ui.util.DP8
import app.ui.util.dpToPx
import app.ui.widget.InfoSectionBase
import app.ui.widget.InfoSectionBase.ContentInfo
import app.ui.widget.InfoSectionBase.RowInfo
import app.view.binding.hasValue
import app.view.binding.listen
import app.view.binding.orDefault
import app.view.binding.setScaleX
import app.view.pool.ViewPools
import com.syvorix.android.femaentities.entities.Person
import data.result.transform.combineAttributes
import data.result.transform.constantOf
import data.result.transform.emptyState
import data.result.transform.isNotNull
import kotlin.math.min
import ui.view.factory.viewFactories

class PersonInfoView(context: Context) : InfoSectionBase(context, dpToPx(240)) {

    val person = emptyState<TaggedData<Person>>()

    init {
        setupSection()
        // Runs before the property initializers below, so the biography item is inserted ahead of
        // every row added in the next init block.
        insertChild(NoteTextItem(context, person.flatMap { it.data.biography }, R.drawable.overview_black_24dp,
                R.string.everyfad_person_biography, 8), items.size)
    }

    val linksView: ExternalLinksView = ExternalLinksView(context)
    val birthdateInfo = BirthdateInfo(context)
    val deathdateInfo = DeathdateInfo(context)
    val sexInfo = SexInfo(context)
    val eyeColorInfo = EyeColorDetailsInfo(context)
    val heightInfo = HeightInfo(context)
    val handednessInfo = HandednessInfo(context)

    init {
        addChild(linksView)
        addChild(birthdateInfo)
        addChild(deathdateInfo)
        addChild(sexInfo)
        addChild(eyeColorInfo)
        addChild(heightInfo)
        addChild(handednessInfo)

        // Only a Loaded state rebinds the rows; any other state leaves the previous person's
        // bindings in place.
        listen(person) {
            if (it is Loaded) {
                val user = it.value.user
                val person = it.value.data

                // The birthplace and date go through one formatter; a missing date becomes
                // Constant.EMPTY so the array always has two entries.
                val birthdateText = combineAttributes(
                        arrayOf(person.birthplaceText,
                                person.birthdate(user)?.map(EvaluationModes.SINGLE, DateTimeText()) ?: Constant.EMPTY
                        ),
                        EvaluationModes.COMBINED,
                        PersonDateAndPlace())
                birthdateInfo.contentView.bindText(birthdateText)
                // orDefault(false) keeps the row hidden until the combined text has resolved to a
                // non-null value.
                birthdateInfo.visible.bind(birthdateText.isNotNull().orDefault(false))

                // The place slot is always Constant.EMPTY, so the shared PersonDateAndPlace
                // formatter produces the death date on its own.
                val deathdateText = combineAttributes(
                        arrayOf(Constant.EMPTY,
                                person.deathDate?.map(EvaluationModes.SINGLE, DateTimeText()) ?: Constant.EMPTY
                        ),
                        EvaluationModes.COMBINED,
                        PersonDateAndPlace())
                deathdateInfo.contentView.bindText(deathdateText)
                deathdateInfo.visible.bind(deathdateText.isNotNull().orDefault(false))

                val sexText = person.sex(user)?.map(EvaluationModes.SINGLE, SexNameSelector()) ?: Constant.EMPTY
                sexInfo.contentView.bindText(sexText)
                sexInfo.visible.bind(sexText.hasValue().orDefault(false))

                val heightText = person.height?.map(EvaluationModes.SINGLE, NullableDoubleLabel()) ?: Constant.EMPTY
                heightInfo.contentView.bindText(heightText)
                heightInfo.visible.bind(heightText.hasValue().orDefault(false))

                // The child indexes depend on the order EyeColorDetailsInfo adds its views: the
                // icon at 0, the text at 1.
                val eyeColorIcon = eyeColorInfo.contentView.getChildAt(0) as EyeColorDetailsInfo.EyeColorIcon
                eyeColorIcon.color.bindSource(person.eyeColor?.map(EvaluationModes.SINGLE, EyeColorValueSelector()) ?: Constant.EMPTY)
                val eyeColorText = eyeColorInfo.contentView.getChildAt(1) as TextView
                eyeColorText.bindText(person.eyeColor?.map(EvaluationModes.SINGLE, EyeColorNameSelector()) ?: Constant.EMPTY)
                // Visibility follows the eye colour attribute itself, not whether the icon or the
                // text resolved.
                eyeColorInfo.visible.bind(person.eyeColor.hasValue().orDefault(false))

                (handednessInfo.infoView as ImageView).bindImage(person.handedness.mapValue(HandednessIconSelector))
                // A scale of 1f leaves the icon unmirrored when handedness has no value.
                handednessInfo.infoView.setScaleX(person.handedness.mapValue(HandednessRotationSelector).orDefault(1f))
                // The label combines handedness with sex, so it updates when either attribute
                // changes.
                handednessInfo.contentView.bindText(
                        combineAttributes(
                                arrayOf(person.handedness, person.sex(user)),
                                EvaluationModes.COMBINED,
                                HandednessLabelSelector()
                        )
                )
                handednessInfo.visible.bind(person.handedness.hasValue().orDefault(false))

                val links = linksView
                // Clearing first stops links bound for an earlier person from staying alongside
                // the new ones.
                links.clear()
                links.entity = person
                links.bindPlainText(person.officialWebsite?.map(EvaluationModes.SINGLE, WebsiteUrl()) ?: Constant.EMPTY)
                links.register(person.wikipediaArticleGroup, links::createWikipediaView)
                links.bindImdb(person.imdbId, ExternalLinksView.ImdbIdType.PERSON)
                links.bindTwitter(person.twitterId(user))
                links.bindTmdb(person.tmdbPersonId, ExternalLinksView.TmdbIdType.PERSON)
                links.bindFacebook(person.facebookId(user))
                links.bindInstagram(person.instagramId(user))
                links.bindEntity(constantOf(person.linkedEntity(user)))
            }
        }
    }

    companion object

    class BirthdateInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.obtain(context) as TextView).also { it.applyValueStyle() },
            R.drawable.ic_cake_black_24dp, R.string.everyfad_person_birthdate)

    class DeathdateInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.obtain(context) as TextView).also { it.applyValueStyle() },
            R.drawable.ic_headstone_black_24dp, R.string.everyfad_person_deathdate)

    class SexInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.obtain(context) as TextView).also { it.applyValueStyle() },
            R.drawable.ic_wc_black_24dp,
            R.string.everyfad_person_sex)

    class HeightInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.obtain(context) as TextView).also { it.applyValueStyle() },
            R.drawable.ic_height_black_24dp,
            R.string.everyfad_person_height)

    class EyeColorDetailsInfo(context: Context) : RowInfo<LinearLayout>(context, false, {
        LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(EyeColorIcon(context), DP16, DP16)
            addView((ViewPools.textViews.obtain(context) as TextView).apply {
                applyValueStyle()
                minimumWidth = DP48
                applySpacing(DP8)
            })
        }
    }, R.drawable.ic_eye_black_24dp, true,
            R.string.eyeryfad_placeholder_never_used_guard.let { R.string.everyfad_eye_color }) {

        class EyeColorIcon(context: Context) : View(context) {

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val color = emptyState<Int>()

            init {
                // A plain View skips onDraw unless this flag is cleared, so without it the circle
                // would never be painted.
                setWillNotDraw(false)
                listen(color) {
                    val value = if (it is Loaded) it.value else null
                    // With no loaded value the colour becomes 0, which is fully transparent, so
                    // the circle draws as nothing.
                    paint.color = value ?: 0
                    invalidate()
                }
            }

            override fun onDraw(canvas: Canvas) {
                val drawHeight = height - (paddingTop + paddingBottom)
                val drawWidth = width - (paddingLeft + paddingRight)
                val cy = paddingTop + drawHeight / 2F
                val cx = paddingLeft + drawWidth / 2F
                // The radius comes from the smaller side so the circle fits the padded box. For
                // example, a 16×16 box with no padding gives a centre of (8, 8) and a radius of 8.
                // A 16×10 box gives a radius of 5.
                val radius = min(drawHeight, drawWidth) / 2F
                canvas.drawCircle(cx, cy, radius, paint)
            }
        }
    }

    class HandednessInfo(context: Context) : ContentInfo<TextView>(
            false,
            {
                val factory = viewFactories(context).textViewFactory()
                val params = factory.params
                val view = factory.creator(params.context) as TextView
                view.applyValueStyle()
                params.onCreated(view)
                view
            },
            {
                val factory = viewFactories(context).imageViewFactory()
                val params = factory.params
                val view = factory.creator(params.context)
                params.onCreated(view)
                val imageView = view as ImageView
                InfoSectionBase.setupIconView(imageView, context.getString(R.string.everyfad_person_handedness), true)
                imageView
            })
}
