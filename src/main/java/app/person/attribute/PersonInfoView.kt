/*
 * Builds a person detail section: a biography note item followed by rows for external links, birth
 * date, death date, sex, eye colour, height and handedness. The person state is the single input;
 * when it emits a Loaded value, the listener in the second init block rebinds each row's content
 * and visibility to that person's attributes, passing the accompanying user to the attributes that
 * need it. Most rows hide themselves while their attribute has no value. The rows are nested
 * classes built on RowInfo or ContentInfo, and EyeColorIcon draws a filled circle in the resolved
 * colour.
 */
package app.person.attribute

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import fema.moviesfad.R
import app.util.ViewUtils
import app.ui.util.ViewStyles
import app.core2.TaggedData
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.flatMap
import f.a.c.o.state.ConstantValueState
import app.personalnote.ui.NoteTextItem
import app.ui.binding.bindImage
import app.ui.binding.bindText
import app.ui.explore.ExternalLinksView
import app.entity.Entity
import app.ui.util.Dimens.DP16
import app.ui.util.Dimens.DP48
import app.ui.util.Dimens.DP8
import app.ui.util.dpToPx
import app.ui.widget.InfoSectionBase
import app.ui.widget.InfoSectionBase.ContentInfo
import app.ui.widget.InfoSectionBase.RowInfo
import app.view.binding.isNotNull as hasValue
import app.view.binding.listen
import app.view.binding.valueOr as orDefault
import app.view.pool.ViewPools
import com.syvorix.android.femaentities.entities.Person
import data.result.transform.combineAttributes
import data.result.transform.FlowKt.attributeOfValue as constantOf
import data.result.transform.FlowKt.emptyState
import data.result.transform.nullState
import app.view.binding.isNotNull
import kotlin.math.min
import ui.view.factory.ViewFactoryKt

class PersonInfoView(context: Context) : InfoSectionBase(context, dpToPx(240)) {

    /**
     * Starts with no value; callers set a TaggedData pairing a Person with a user, and no row is
     * bound until a Loaded value arrives.
     */
    val person = emptyState<TaggedData<Person>>()

    init {
        setupSection()
        // The biography is derived from person through flatMap, so it follows later emissions
        // without the listener below; it is inserted at the current end of items, after what
        // setupSection created.
        insertChild(NoteTextItem(context, person.flatMap { it.data.biography }, R.drawable.overview_black_24dp,
                R.string.everyfad_person_biography, 8), items.size)
    }

    /**
     * These row fields are initialised here, before the second init block, because Kotlin runs
     * initializers in declaration order; declaring them after that block would make addChild
     * receive null.
     */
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

        // Each Loaded emission rebinds every row from scratch; any other state is ignored, so the
        // previous person's bindings stay in place until the next Loaded value.
        listen(person) {
            if (it is Loaded) {
                val user = it.value.user
                // Shadows the person field, so from here on person is the Person entity rather
                // than the state.
                val person = it.value.data

                // The birthplace and date go through one formatter; a missing date becomes
                // ConstantValueState.NULL_STATE so the array always has two entries.
                val birthdateText = combineAttributes(
                        arrayOf(person.birthplaceText,
                                person.birthdate(user)?.flatMapWithStrategy(FlowStrategies.SYNC, DateTimeText()) ?: ConstantValueState.NULL_STATE
                        ),
                        FlowStrategies.ASYNC,
                        PersonDateAndPlace())
                birthdateInfo.contentView.bindText(birthdateText)
                // Falls back to false while the combined text has no resolved value, which keeps
                // the row hidden.
                birthdateInfo.visible.bindTo(birthdateText.isNotNull().orDefault(false))

                // The place slot is always ConstantValueState.NULL_STATE, so the shared PersonDateAndPlace
                // formatter produces the death date on its own.
                val deathdateText = combineAttributes(
                        arrayOf(ConstantValueState.NULL_STATE,
                                person.deathDate?.flatMapWithStrategy(FlowStrategies.SYNC, DateTimeText()) ?: ConstantValueState.NULL_STATE
                        ),
                        FlowStrategies.ASYNC,
                        PersonDateAndPlace())
                deathdateInfo.contentView.bindText(deathdateText)
                deathdateInfo.visible.bindTo(deathdateText.isNotNull().orDefault(false))

                // When the person has no sex attribute, nullState supplies an empty source, so the
                // text is unset and the row stays hidden.
                val sexText = person.sex(user)?.flatMapWithStrategy(FlowStrategies.SYNC, SexNameSelector()) ?: nullState<String>()
                sexInfo.contentView.bindText(sexText)
                sexInfo.visible.bindTo(sexText.hasValue().orDefault(false))

                val heightText = person.height?.flatMapWithStrategy(FlowStrategies.SYNC, NullableDoubleLabel()) ?: nullState<String>()
                heightInfo.contentView.bindText(heightText)
                heightInfo.visible.bindTo(heightText.hasValue().orDefault(false))

                // Depends on the child order built in EyeColorDetailsInfo: index 0 is the icon and
                // index 1 the text; reordering those addView calls breaks both casts.
                val eyeColorIcon = eyeColorInfo.contentView.getChildAt(0) as EyeColorDetailsInfo.EyeColorIcon
                eyeColorIcon.color.setSource(person.eyeColor?.flatMapWithStrategy(FlowStrategies.SYNC, EyeColorValueSelector()) ?: nullState<Int>())
                val eyeColorText = eyeColorInfo.contentView.getChildAt(1) as TextView
                eyeColorText.bindText(person.eyeColor?.flatMapWithStrategy(FlowStrategies.SYNC, EyeColorNameSelector()) ?: nullState<String>())
                // Visibility follows the eyeColor attribute itself, not the derived colour or
                // name.
                eyeColorInfo.visible.bindTo(person.eyeColor.hasValue().orDefault(false))

                (handednessInfo.infoView as ImageView).bindImage(person.handedness.mapTo(HandednessIconSelector.INSTANCE))
                // The selector's value is written to scaleX, so a negative value mirrors the icon
                // horizontally, and 1f leaves it as drawn when handedness has no value.
                ViewUtils.bind(handednessInfo.infoView, person.handedness.mapTo(HandednessRotationSelector.INSTANCE).orDefault(1f)) { v, scale -> v.scaleX = scale }
                // The label selector receives both handedness and sex, so its wording can depend
                // on the person's sex.
                handednessInfo.contentView.bindText(
                        combineAttributes(
                                arrayOf(person.handedness, person.sex(user)),
                                FlowStrategies.ASYNC,
                                HandednessLabelSelector()
                        )
                )
                handednessInfo.visible.bindTo(person.handedness.hasValue().orDefault(false))

                val links = linksView
                // Cleared before re-registering so that links from a previously shown person do
                // not remain alongside the new ones.
                links.clear()
                links.entity = person
                links.bindOfficialWebsite(person.officialWebsite?.flatMapWithStrategy(FlowStrategies.SYNC, WebsiteUrl()) ?: nullState<String>())
                links.register(person.wikipediaArticleGroup, links::createWikipediaView)
                links.bindImdb(person.imdbId, ExternalLinksView.ImdbIdType.PERSON)
                links.bindTwitter(person.twitterId(user))
                links.bindTmdb(person.tmdbPersonId, ExternalLinksView.TmdbIdType.PERSON)
                links.bindFacebook(person.facebookId(user))
                links.bindInstagram(person.instagramId(user))
                // The links view gets the same person paired with the user, wrapped as a constant
                // state.
                links.bindEntity(constantOf(TaggedData<Entity>(user, person)))
            }
        }
    }

    companion object

    /**
     * Each text row takes a TextView from the shared pool and applies the common text style before
     * handing it to RowInfo.
     */
    class BirthdateInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.acquire(context) as TextView).also { ViewStyles.applyTextStyle(it) },
            R.drawable.ic_cake_black_24dp, R.string.everyfad_person_birthdate)

    class DeathdateInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.acquire(context) as TextView).also { ViewStyles.applyTextStyle(it) },
            R.drawable.ic_headstone_black_24dp, R.string.everyfad_person_deathdate)

    class SexInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.acquire(context) as TextView).also { ViewStyles.applyTextStyle(it) },
            R.drawable.ic_wc_black_24dp,
            R.string.everyfad_person_sex)

    class HeightInfo(context: Context) : RowInfo<TextView>(false,
            (ViewPools.textViews.acquire(context) as TextView).also { ViewStyles.applyTextStyle(it) },
            R.drawable.ic_height_black_24dp,
            R.string.everyfad_person_height)

    /**
     * The content is a vertically centred row holding a 16dp colour circle and then a pooled text
     * view with a minimum width of 48dp and 8dp spacing.
     */
    class EyeColorDetailsInfo(context: Context) : RowInfo<LinearLayout>(context, false, {
        LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(EyeColorIcon(context), DP16, DP16)
            addView((ViewPools.textViews.acquire(context) as TextView).apply {
                ViewStyles.applyTextStyle(this)
                minimumWidth = DP48
                ViewUtils.applySpacing(this, DP8)
            })
        }
    }, R.drawable.ic_eye_black_24dp, true,
            R.string.eyeryfad_placeholder_never_used_guard.let { R.string.everyfad_eye_color }) {

        // Draws a filled circle in the colour held by the color state, centred in the padded area.
        class EyeColorIcon(context: Context) : View(context) {

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val color = emptyState<Int>()

            init {
                // Clears the will-not-draw flag so that onDraw is called for this view.
                setWillNotDraw(false)
                listen(color) {
                    val value = if (it is Loaded) it.value else null
                    // A missing or unloaded colour sets the paint to 0, which as ARGB is fully
                    // transparent, so nothing visible is drawn; invalidate schedules the redraw.
                    paint.color = value ?: 0
                    invalidate()
                }
            }

            override fun onDraw(canvas: Canvas) {
                val drawHeight = height - (paddingTop + paddingBottom)
                val drawWidth = width - (paddingLeft + paddingRight)
                val cy = paddingTop + drawHeight / 2F
                val cx = paddingLeft + drawWidth / 2F
                // The radius uses the smaller side so the circle fits: for a 40×32 px view with no
                // padding, cx is 20, cy is 16 and the radius is 16.
                val radius = min(drawHeight, drawWidth) / 2F
                canvas.drawCircle(cx, cy, radius, paint)
            }
        }
    }

    /**
     * Built from two factories, a styled TextView for the label and an ImageView icon; the
     * listener above binds the icon's image and scaleX.
     */
    class HandednessInfo(context: Context) : ContentInfo<TextView>(
            false,
            {
                val factory = ViewFactoryKt.fromContext(context).newTextView()
                val params = factory.viewCreator
                val view = factory.creator(params.context) as TextView
                ViewStyles.applyTextStyle(view)
                /**
                 * The creator's action runs after the text style is applied.
                 */
                params.action(view)
                view
            },
            {
                val factory = ViewFactoryKt.fromContext(context).newImageView()
                val params = factory.viewCreator
                val view = factory.creator(params.context)
                params.action(view)
                val imageView = view as ImageView
                // The icon is set up with the handedness string through the shared InfoSectionBase
                // helper.
                InfoSectionBase.setupIconView(imageView, context.getString(R.string.everyfad_person_handedness), true)
                imageView
            })
}
