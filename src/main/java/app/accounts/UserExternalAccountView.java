/*
 * A row showing one external account linked to a user: a type icon, the type name, the account
 * name, a login status line and a remove button that starts hidden. Everything comes from one
 * observable state holding the (account, aggregation) pair. The caller sets that state, and the
 * constructor derives every displayed value and both click listeners from it. A provider
 * observable, going from type to kind to provider, is built once and shared by three bindings. A
 * placeholder drawable, tinted with the theme icon colour, is passed to the icon binding alongside
 * the type's icon.
 */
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

import app.menu.icons.ImageAttributesKt;
import fema.moviesfad.R;
import app.account.UserAccount;
import app.ui.util.Dimens;
import app.ui.util.ColorScheme;
import app.ui.theme.ViewFactories;
import app.ui.binding.ImageBindings;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.cache.memory.ImageViewExtensions;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import app.util.CommonHelpers;
import kotlin.Pair;
import app.util.ViewUtils;

public final class UserExternalAccountView extends LinearLayout {


    /**
     * Created empty in the constructor, this state is the row's single input, and every binding
     * set up there reads it.
     */
    public final MutableObservable<Pair<UserAccount, UserExternalAccount_Aggregation>> userExternalAccountAggregation;
    public final TextView nameView, subtitleView, infoView;
    public final ImageView iconView;
    public final ImageButton removeButton;
    /**
     * A constant source wrapping the placeholder drawable, passed to the icon binding.
     */
    public final Observable<Image2> iconColorSource;


    public UserExternalAccountView(Context context) {
        super(context);
        userExternalAccountAggregation = FlowKt.emptyState();
        int spacing = Dimens.spacing, iconSize = Dimens.iconSize, minHeight = Dimens.dp(76);

        setOrientation(LinearLayout.HORIZONTAL);
        ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
        setMinimumHeight(minHeight);
        setGravity(Gravity.CENTER);


        // The factory's creator builds the view, which is then passed to the factory's action; the
        // subtitle and info views follow the same two steps.
        ViewFactory iconFactory = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider iconCreator = iconFactory.viewCreator;
        View icon = (View) iconFactory.creator.invoke(iconCreator.context);
        iconCreator.action.invoke(icon);
        iconView = (ImageView) icon;

        Resources resources = getResources();
        // The same drawable backs the placeholder image and is recoloured by IconTintSetter, so
        // the tint shows wherever the placeholder is used.
        DrawableSource iconDrawableSource = new DrawableSource(resources, R.drawable.ic_account_card_details_black_24dp);
        iconColorSource = CommonHelpers.constantSource(iconDrawableSource, "source", iconDrawableSource);
        // keeps the icon tinted with the theme colour
        ViewUtils.observe(this, ColorScheme.defaultScheme.iconColor(), new IconTintSetter(iconDrawableSource));
        addView(iconView, new LayoutParams(iconSize, iconSize) {{
            setMargins(spacing, 0, spacing, 0);
        }});

        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // A width of 0 with weight 1 lets the text column take the space left between the icon and
        // the remove button.
        addView(textContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        nameView = new TextView(getContext(), null, android.R.attr.titleTextStyle);
        ViewStyles.applyTextStyleWithDefaults(nameView, null, 2);
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        textContainer.addView(nameView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ViewFactory subtitleFactory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider subtitleCreator = subtitleFactory.viewCreator;
        View subtitle = (View) subtitleFactory.creator.invoke(subtitleCreator.context);
        TextView subtitleText = (TextView) subtitle;
        ViewStyles.applyTextAppearanceWithDefaults(subtitleText, null, 2);
        subtitleText.setMaxLines(1);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        subtitleCreator.action.invoke(subtitle);
        subtitleView = subtitleText;
        textContainer.addView(subtitleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // small text view built from the shared prefetcher
        ViewFactoryProvider infoCreator = ViewFactoryKt.fromView(this);
        ViewFactory infoSupplier = ViewFactories.getSmallText(infoCreator);
        View info = (View) infoSupplier.creator.invoke(infoCreator.context);
        TextView infoText = (TextView) info;
        ViewStyles.applyTextAppearanceWithDefaults(infoText, null, 2);
        infoCreator.action.invoke(info);
        infoView = infoText;
        textContainer.addView(infoView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        removeButton = new ImageButton(getContext());
        // The button starts hidden, and nothing in this constructor makes it visible, so a caller
        // must show it.
        removeButton.setVisibility(GONE);
        removeButton.setPadding(spacing, spacing, spacing, spacing);
        removeButton.setImageResource(R.drawable.ic_remove_black_24dp);
        ViewStyles.applyBackgroundStyleWithDefaults(removeButton, null, 2);
        ViewStyles.applyImageTint(removeButton);
        addView(removeButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // handler for the account's type; drives the status text and the click actions
        final Observable accountHandler = userExternalAccountAggregation
                .flatMap(ExternalAccountTypeSource.INSTANCE)
                .mapTo(ExternalAccountTypeToState.INSTANCE)
                .mapTo(AccountStateMapper.INSTANCE);
        // The account type's icon is converted to an image attribute for ImageViewExtensions.
        final Observable<Image2> iconImage = ImageAttributesKt.toImageAttribute(userExternalAccountAggregation
                .flatMap(AccountImageMapper.INSTANCE));
        // The placeholder source fills each of the three remaining image arguments.
        ImageViewExtensions.setImage(iconView, iconImage, iconColorSource, iconColorSource, iconColorSource);
        ImageBindings.bindText(nameView, userExternalAccountAggregation.flatMap(AccountTypeNameMapper.INSTANCE), false, 2);
        ImageBindings.bindText(subtitleView, userExternalAccountAggregation.flatMap(AccountNameMapper.INSTANCE), false, 2);
        // LoginClickListenerFactory builds the row click listener from the provider and the pair,
        // and this array order fixes the indices the factory reads.
        ViewBindingsKt.setOnClickListener(this, FlowKt.combineAttributes(new Observable[]{accountHandler, userExternalAccountAggregation}, FlowStrategies.SYNC, new LoginClickListenerFactory(context)).toFlow());
        // Unlike the click bindings, this one uses reduceAttributes with ASYNC, and
        // LoginOkTransform returns an observable text instead of a plain value.
        ImageBindings.bindText(infoView, FlowKt.reduceAttributes(new Observable[]{accountHandler, userExternalAccountAggregation}, FlowStrategies.ASYNC, new LoginOkTransform(context)), false, 2);
        // This uses the same inputs and order as the row click, so RemoveClickListenerFactory
        // reads the provider at index 0 and the pair at index 1.
        ViewBindingsKt.setOnClickListener(removeButton, FlowKt.combineAttributes(new Observable[]{accountHandler, userExternalAccountAggregation}, FlowStrategies.SYNC, new RemoveClickListenerFactory(context)).toFlow());

    }

    /**
     * Exposes the input state so callers can set the pair; it is the same object the constructor's
     * bindings read.
     */
    public final MutableObservable<Pair<UserAccount, UserExternalAccount_Aggregation>> getUserExternalAccountAggregation() {
        return userExternalAccountAggregation;
    }
}
