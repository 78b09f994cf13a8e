package app.accounts;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.core.client.entities.ui.images.EntityImages;
import app.core.client.entities.ui.text.TextBinding;
import fema.moviesfad.R;
import app.account.UserAccount;
import app.ui.util.Dimens;
import app.core.client.util.ThemeUtils;
import app.core.client.util.theme.attrs.ColorAttrs;
import app.core.client.widgets.Texts;
import app.ui.binding.ImageBindings;
import app.core.kit.images.model.ImageSource;
import app.core.kit.images.sources.resources.ResourceImage;
import app.core.kit.observable.ChangePolicies;
import app.core.kit.observable.ComputedObservable;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.core.kit.observable.ObservableValues;
import app.core.kit.observable.impl.SimpleMutableObservable;
import app.core.kit.observable.impl.UpdateMode;
import app.core.kit.observable.impl.transform.TransformObservable;
import app.core.kit.observable.ops.Observables;
import view.binding.ViewBindings;
import app.core.kit.views.creation.ViewCreator;
import app.core.kit.views.creation.ViewCreators;
import ui.view.factory.ViewFactory;
import app.core.kit.views.creation.prefetch.ViewPrefetcher;
import app.support.outline.code.Outlines;
import kotlin.Pair;
import shared.common.android.ext.Extensions;

/**
 * Row for one linked external account: type icon, type name, account name, login status text and a
 * hidden remove button. Everything is driven by the single observable pair below.
 */
public final class UserExternalAccountView extends LinearLayout {


    /**
     * First is the signed-in account, whose user is passed to every entity lookup. Second is the
     * linked account. It starts empty until a pair is set.
     */
    public final MutableObservable<Pair<UserAccount, UserExternalAccount_Aggregation>> userExternalAccountAggregation;
    public final TextView nameView, subtitleView, infoView;
    public final ImageView iconView;
    public final ImageButton removeButton;
    public final Observable<ImageSource> iconColorSource;


    public UserExternalAccountView(Context context) {
        super(context);
        userExternalAccountAggregation = new SimpleMutableObservable<>(ObservableValues.empty);
        // minHeight is 76 dp converted to pixels for the current density.
        int spacing = Dimens.spacing, iconSize = Dimens.iconSize, minHeight = Dimens.dp(76);

        setOrientation(LinearLayout.HORIZONTAL);
        ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
        setMinimumHeight(minHeight);
        // CENTER keeps the icon, the texts and the button vertically aligned when the content is
        // shorter than the minimum height.
        setGravity(Gravity.CENTER);


        ViewFactory iconFactory = ViewCreators.of(this).imageView();
        ViewCreator iconCreator = iconFactory.creator;
        // The view is made by the factory's supplier and only then passed to onCreated, so the
        // creator's setup runs on a finished view.
        View icon = (View) iconFactory.supplier.invoke(iconCreator.context);
        iconCreator.onCreated.invoke(icon);
        iconView = (ImageView) icon;

        Resources resources = getResources();
        ResourceImage iconDrawableSource = new ResourceImage(resources, R.drawable.ic_account_card_details_black_24dp);
        iconColorSource = Outlines.wrapSource(iconDrawableSource, "source", iconDrawableSource);
        // keeps the icon tinted with the theme colour
        Extensions.bindThemeColor(this, ColorAttrs.iconTint, new IconTintSetter(iconDrawableSource));
        // The icon box is iconSize square, with one spacing unit on each side.
        addView(iconView, new LayoutParams(iconSize, iconSize) {{
            setMargins(spacing, 0, spacing, 0);
        }});

        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the text column only the space left by the icon and the
        // button, so long texts ellipsize instead of pushing the button out.
        addView(textContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        nameView = new TextView(getContext(), null, android.R.attr.titleTextStyle);
        ViewStyles.applyTextStyleWithDefaults(nameView, null, 2);
        // A single line with a trailing ellipsis keeps the row height stable for long names.
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        textContainer.addView(nameView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ViewFactory subtitleFactory = Texts.bodyText(ViewCreators.of(this));
        ViewCreator subtitleCreator = subtitleFactory.creator;
        View subtitle = (View) subtitleFactory.supplier.invoke(subtitleCreator.context);
        TextView subtitleText = (TextView) subtitle;
        ViewStyles.applyTextAppearanceWithDefaults(subtitleText, null, 2);
        subtitleText.setMaxLines(1);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        subtitleCreator.onCreated.invoke(subtitle);
        subtitleView = subtitleText;
        textContainer.addView(subtitleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // small text view built from the shared prefetcher
        ViewCreator infoCreator = ViewCreators.of(this);
        ViewPrefetcher<TextView> smallTextPrefetcher = Texts.smallTextPrefetcher;
        ViewFactory.PrefetchedSupplier infoSupplier = new ViewFactory.PrefetchedSupplier(smallTextPrefetcher);
        View info = (View) infoSupplier.invoke(infoCreator.context);
        TextView infoText = (TextView) info;
        ViewStyles.applyTextAppearanceWithDefaults(infoText, null, 2);
        infoCreator.onCreated.invoke(info);
        infoView = infoText;
        textContainer.addView(infoView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        removeButton = new ImageButton(getContext());
        // Nothing in this class makes the button visible; whoever owns the row must show it.
        removeButton.setVisibility(GONE);
        removeButton.setPadding(spacing, spacing, spacing, spacing);
        removeButton.setImageResource(R.drawable.ic_remove_black_24dp);
        ThemeUtils.applySelectableBackground(removeButton, null, 2);
        ThemeUtils.applyIconTint(removeButton, null, 2);
        addView(removeButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // handler for the account's type; drives the status text and the click actions
        final ComputedObservable accountHandler = userExternalAccountAggregation
                .then(ExternalAccountTypeSource.INSTANCE)
                .transform(ExternalAccountTypeToState.INSTANCE)
                .transform(AccountStateMapper.INSTANCE);
        final ComputedObservable<ImageSource> iconImage = EntityImages.toImageSource(userExternalAccountAggregation
                .then(AccountImageMapper.INSTANCE));
        // The tinted card icon is given for all three source slots.
        ImageBindings.bindImage(iconView, iconImage, UpdateMode.noOp, iconColorSource, iconColorSource, iconColorSource);
        TextBinding.bindText(nameView, userExternalAccountAggregation.then(AccountTypeNameMapper.INSTANCE), false, 2);
        TextBinding.bindText(subtitleView, userExternalAccountAggregation.then(AccountNameMapper.INSTANCE), false, 2);
        // The factories read index 0 as the handler and index 1 as the pair, so this array order
        // must not change.
        ViewBindings.bindOnClick(this, ((TransformObservable) Observables.rawTransform(new Observable[]{accountHandler, userExternalAccountAggregation}, ChangePolicies.STRICT, new LoginClickListenerFactory(context))).asObservable());
        // Uses LENIENT, unlike the two STRICT click bindings. LoginOkTransform expects the same
        // [handler, pair] order.
        TextBinding.bindText(infoView, Observables.rawThen(new Observable[]{accountHandler, userExternalAccountAggregation}, ChangePolicies.LENIENT, new LoginOkTransform(context)), false, 2);
        ViewBindings.bindOnClick(removeButton, ((TransformObservable) Observables.rawTransform(new Observable[]{accountHandler, userExternalAccountAggregation}, ChangePolicies.STRICT, new RemoveClickListenerFactory(context))).asObservable());

    }

    public final MutableObservable<Pair<UserAccount, UserExternalAccount_Aggregation>> getUserExternalAccountAggregation() {
        return userExternalAccountAggregation;
    }
}
