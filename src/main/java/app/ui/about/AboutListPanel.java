/*
 * Builds the about screen as a sequence of sections appended to the inherited items list: app
 * info, developer credit, social links, translation help, store links, premium status and
 * tutorial. Each section is an InfoSectionBase.Item that takes a content view from a static
 * createView helper plus an icon and a title. Buttons come from the shared material button factory
 * or pool, and then the factory provider's action or a no-op action is applied to them. Clicks are
 * handed to small listener classes, and the premium section binds its visibility and status text
 * to the current premium status.
 */
package app.ui.about;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.moviesfad.TutorialActivity;

import app.ui.widget.InfoSectionBase;
import app.premium.PremiumStatus;
import app.kit.android.setup.SetupActivity2;
import app.core.AppPreferences;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.explore.ExternalLinksView;
import app.ui.info.InfoModule;
import app.ui.explore.RelatedApp;
import app.ui.util.BrowserLaunchException;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.SpannableFormatter;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.ui.widget2.BulletRow;
import app.ui.widget2.FlowLayout;
import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;

import unnamed.ClickActionHandler;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.dataflow.Field2;
import ui.view.factory.NoOpViewAction;
import ui.view.factory.PrefetchSupplier;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;
import view.binding.ViewBindingsKt;
import app.data.async.Observable;
import data.result.transform.FlowKt;

import java.util.Arrays;

/**
 * Panel of the about screen: app info, developer, links, premium status and tutorial.
 */

public final class AboutListPanel extends InfoSectionBase {
    /**
     * Passes 240 dp, converted to pixels, to the base class, then reads the current app once so
     * both store renderers share its package name and display name.
     */
    public AboutListPanel(Activity activity) {
        super(activity, Dimens.dpToPx(240));
        final RelatedApp app = RelatedApp.Companion.getCurrentApp();

        // Inserting at items.size() appends, and each call sees the list grown by the previous
        // one, so the order of these addItem calls is the order of the sections.
        addItem(new AppItem(activity), items.size());
        addItem(new DeveloperItem(activity), items.size());

        // The first link section is built from three fixed handle strings rather than from app
        // data; each register call pairs a constant attribute with one of the view's own renderer
        // methods.
        ExternalLinksView externalLinksevTev = new ExternalLinksView(activity, DrawableIds.ic_link_black_24dp,
                true, StringResources2.everyfad_common_external_links);
        externalLinksevTev.register(FlowKt.attributeOfValue("EveryFad"), externalLinksevTev::createFacebookView);
        externalLinksevTev.register(FlowKt.attributeOfValue("EveryFad"), externalLinksevTev::createRedditView);
        externalLinksevTev.register(FlowKt.attributeOfValue("fematvseries"), externalLinksevTev::createTelegramView);
        addItem(externalLinksevTev, items.size());

        addItem(new HelpTranslateItem(activity), items.size());

        // The store section registers two renderers on the same package-name attribute, one for
        // rating and one for the developer's other apps.
        ExternalLinksView externalLinksPS = new ExternalLinksView(activity, DrawableIds.play_store_24dp, false, StringResources2.everyfad_about_play_store_links);
        // Renders the rate button when the current app has a package name; a null or empty name
        // makes render throw IllegalStateException, so a store section needs a package name to
        // render.
        externalLinksPS.register(FlowKt.attributeOfValue(app.packageName), new ExternalLinksView.Renderer<String, View>() {

            /**
             * Rate the app
             */
            @Override
            public View render(Observable<String> attributeWrapper, View view) {
                CharSequence packageName = (String) attributeWrapper.getCurrent();
                boolean isEmpty = packageName == null || packageName.length() == 0;
                if (!isEmpty) {
                    // fromView binds the factory to this panel's context; the creator builds the
                    // button, and the provider's action is applied to it before it is styled.
                    PrefetchViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromView(AboutListPanel.this));

                    ViewFactoryProvider provider = factory.viewCreator;
                    ItemView item = (ItemView) factory.creator.invoke(provider.context);
                    provider.action.invoke(item);

                    item.setFlatStyle(true);
                    // The label formats the app's display name into the rate string resource.
                    item.getTextView().setText(ViewUtils.getString(StringResources2.everyfad_about_play_store_links_rate_the_app, app.getName()));
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // The rated preference is written only after openInStore returns
                            // normally; a BrowserLaunchException skips it and shows the no-browser
                            // toast on the activity.
                            try {
                                app.openInStore();
                                AppPreferences.hasRatedAppPref
                                        .getUnsafeMutable()
                                        .setValue(true);
                            } catch (BrowserLaunchException e) {
                                e.showNoBrowserToast(activity);
                            }
                        }
                    });
                    return item;
                } else {
                    throw new IllegalStateException();
                }
            }
        });

        // Uses the same presence check as the rate renderer, but the package name is not used
        // further: the button links to a fixed developer page, and its label formats in a fixed
        // developer name.
        externalLinksPS.register(FlowKt.attributeOfValue(app.packageName), new ExternalLinksView.Renderer<String, View>() {
            /**
             * Other apps from the developer
             */
            @Override
            public View render(Observable<String> attributeWrapper, View view) {
                CharSequence packageName = (String) attributeWrapper.getCurrent();
                boolean isEmpty = packageName == null || packageName.length() == 0;
                if (!isEmpty) {

                    PrefetchViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromView(AboutListPanel.this));

                    ViewFactoryProvider provider = factory.viewCreator;
                    ItemView item = (ItemView) factory.creator.invoke(provider.context);
                    provider.action.invoke(item);

                    item.setFlatStyle(true);
                    item.getTextView().setText(ViewUtils.getString(StringResources2.everyfad_about_play_store_links_other_apps_from, "Northwind Apps"));
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            try {
                                // Uses this panel's context, not the captured activity, both to
                                // open the page and to show the toast if no browser can handle it.
                                ViewUtils.openDeveloperPage(getContext(), "FEMA");
                            } catch (BrowserLaunchException e) {
                                e.showNoBrowserToast(getContext());
                            }
                        }
                    });
                    return item;
                } else {
                    throw new IllegalStateException();
                }
            }
        });

        addItem(externalLinksPS, items.size());

        addItem(new PremiumItem(activity), items.size());

        // The tutorial section requires the InfoModule singleton; when it is null, construction
        // fails with MissingApplicationException and no tutorial item is added.
        if (InfoModule.instance == null) {
            throw new BaseApplication.MissingApplicationException(InfoModule.class);
        } else {
            Context context = this.getContext();
            // The tutorial activity class is fixed here and launched later by
            // TutorialClickListener with this context.
            addItem(new TutorialItem(context, TutorialActivity.class), items.size());
        }
    }

    /**
     * Flat button item that launches a given SetupActivity2 subclass, shown under a help icon with
     * the tutorial title.
     */
    public static final class TutorialItem extends InfoSectionBase.Item<ItemView> {
        public static final Companion Companion = new Companion(null);

        /**
         * Static because it runs inside the super call, before the instance exists; here the
         * provider's action is applied last, after the label and click listener are set.
         */
        private static ItemView createView(Context context, final Class<? extends SetupActivity2> tutorialActivity) {
            PrefetchViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromContext(context));

            ViewFactoryProvider provider = factory.viewCreator;
            ItemView item = (ItemView) factory.creator.invoke(provider.context);

            item.setFlatStyle(true);
            item.getTextView().setText(StringResources2.everyfad_about_show_tutorial);
            item.setOnClickListener(new TutorialClickListener(context, tutorialActivity));
            provider.action.invoke(item);
            return item;
        }

        public TutorialItem(Context context, Class<? extends SetupActivity2> tutorialActivity) {
            super(false,createView(context, tutorialActivity), DrawableIds.ic_help_black_24dp,  StringResources2.everyfad_about_show_tutorial);
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * Flat button item whose label is the translation-help message; clicking it hands off to
     * EmailSupportClickListener to draft an e-mail.
     */
    public static final class HelpTranslateItem extends InfoSectionBase.Item<ItemView> {
        public static final Companion Companion = new Companion(null);

        private static ItemView createView(Context context) {
            PrefetchViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromContext(context));

            ViewFactoryProvider provider = factory.viewCreator;
            ItemView item = (ItemView) factory.creator.invoke(provider.context);

            item.setFlatStyle(true);
            item.getTextView().setText(context.getString(StringResources2.everyfad_about_help_us_translate_message));
            item.setOnClickListener(new EmailSupportClickListener(context));
            provider.action.invoke(item);

            return item;
        }

        public HelpTranslateItem(Context context) {
            super(false, createView(context), DrawableIds.ic_help_us_translate_black_24dp, StringResources2.everyfad_about_help_us_translate);
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    public static final class PremiumItem extends InfoSectionBase.Item<LinearLayout> {
        public static final Companion Companion = new Companion(null);

        /**
         * Builds a vertical layout of a status line, a row of premium and help buttons, four
         * reason bullets and a tips button. The button row and all four bullets are bound to
         * notPremium, so they hide once the status is OK; the tips button has no visibility
         * binding.
         */
        private static LinearLayout createView(Activity activity) {
            // True while the current premium status differs from OK; the same field drives the
            // button row and every reason bullet.
            Field2 notPremium = FlowKt.neq(PremiumStatus.lookup.getCurrentStatus(), PremiumStatus.OK);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setClipChildren(false);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout layout = linearLayout;

            TextView statusView = new TextView(activity, null, android.R.attr.textAppearanceSmall);
            ViewStyles.applyTextAppearanceWithDefaults(statusView, null, 2);
            layout.addView(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The status text appears for every status except NOT_PRESENT, and its text follows
            // status changes through ResStringMapper, which reads each status's message resource.
            ViewBindingsKt.setVisible(statusView, FlowKt.neq(PremiumStatus.lookup.getCurrentStatus(), PremiumStatus.NOT_PRESENT));
            ViewBindingsKt.setText(statusView, PremiumStatus.lookup.getCurrentStatus().map(ResStringMapper.INSTANCE));
            FlowLayout buttons = new FlowLayout(activity);
            buttons.setMargin(Dimens.DP4);
            buttons.setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM);
            ViewBindingsKt.setVisible(buttons, notPremium);
            layout.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            PrefetchViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromContext(activity));

            ViewFactoryProvider provider = factory.viewCreator;
            // The premium button comes from the factory, while the help and tips buttons below are
            // taken from the shared material button pool through PrefetchSupplier with a no-op
            // action.
            View premiumView = (View) factory.creator.invoke(provider.context);
            provider.action.invoke(premiumView);

            ItemView premiumButton = (ItemView) premiumView;
            ItemView.setFlatStyle$default(premiumButton, false, 1, null);
            premiumButton.getTextView().setText(StringResources2.premium_become_premium);
            // ClickActionHandler receives an integer selector plus the activity; 0, 1 and 2 go to
            // the premium, help and tips buttons respectively.
            premiumButton.setOnClickListener(new ClickActionHandler(0, activity));
            buttons.addView(premiumButton);

            NoOpViewAction helpAction = NoOpViewAction.INSTANCE;
            ViewPool<ItemView> helpPool = ViewFactories.materialButtonPool;
            PrefetchSupplier helpSupplier = new PrefetchSupplier(helpPool);
            View helpView = (View) helpSupplier.invoke(activity);
            helpAction.invoke(helpView);

            ItemView helpButton = (ItemView) helpView;
            ItemView.setFlatStyle$default(helpButton, false, 1, null);
            helpButton.getTextView().setText(StringResources2.utils_common_help);
            helpButton.setOnClickListener(new ClickActionHandler(1, activity));
            buttons.addView(helpButton);

            // Each of the three fixed reasons gets a bullet row; the fourth is formatted
            // separately below because it needs the app name and the platform name as arguments.
            int[] reasons = new int[]{StringResources2.premium_reason_removes_ads, StringResources2.premium_reason_supports_development, StringResources2.premium_reason_valid_forever};

            for (int i = 0; i < reasons.length; ++i) {
                int reason = reasons[i];
                BulletRow reasonRow = new BulletRow(activity);

                reasonRow.getContentView().setText(reason);
                ViewBindingsKt.setVisible(reasonRow, notPremium);
                layout.addView(reasonRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            String platformReason = activity.getString(StringResources2.premium_reason_valid_thisapp_anydeviceofplatform, RelatedApp.Companion.getCurrentApp().getName(), "Android™");
            BulletRow platformRow = new BulletRow(activity);

            platformRow.getContentView().setText(platformReason);
            ViewBindingsKt.setVisible(platformRow, notPremium);

            layout.addView(platformRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            NoOpViewAction tipsAction = NoOpViewAction.INSTANCE;
            ViewPool<ItemView> tipsPool = ViewFactories.materialButtonPool;
            PrefetchSupplier tipsSupplier = new PrefetchSupplier(tipsPool);
            View tipsView = (View) tipsSupplier.invoke(activity);
            tipsAction.invoke(tipsView);

            ItemView tipsButton = (ItemView) tipsView;
            ItemView.setFlatStyle$default(tipsButton, false, 1, null);
            tipsButton.getTextView().setText(StringResources2.everyfad_tips_and_gifts);
            tipsButton.setOnClickListener(new ClickActionHandler(2, activity));

            // Added straight to the vertical layout with wrap-content width, unlike the premium
            // and help buttons, which sit in the flow row.
            layout.addView(tipsButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            return linearLayout;
        }

        public PremiumItem(Activity activity) {
            super(false, createView(activity), DrawableIds.ic_premium_black_24dp, StringResources2.premium_status);
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * Text item crediting the developer, with an inline link and image built from HTML.
     */
    public static final class DeveloperItem extends InfoSectionBase.Item<TextView> {
        public static final Companion Companion = new Companion(null);

        private static TextView createView(Context context) {
            TextView view = new TextView(context, null, android.R.attr.textAppearanceSmall);
            ViewStyles.applyTextAppearance$default(view, null, 2);
            // LinkMovementMethod lets taps on the inserted anchor open its link.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // The message is HTML-escaped before formatting, so only the two inserted arguments
            // act as markup. For example, a message like "Made by %1$s with %2$s" becomes an
            // anchor around the developer name followed by an image tag, which fromHtml then
            // parses.
            String developer = Html.escapeHtml(context.getString(StringResources2.everyfad_about_developer_message));
            Object[] formatArgs = new Object[]{"<a href=\"https://studio.example\">Northwind Apps</a>", "<img src=\"love\">"};
            developer = String.format(developer, Arrays.copyOf(formatArgs, formatArgs.length));
            // LoveImageGetter supplies the drawable for the inserted image tag; no custom tag
            // handler is used.
            view.setText(Html.fromHtml(developer, new LoveImageGetter(context), null));
            view.setPadding(0, 0, 0, Dimens.DP4);
            return view;
        }

        public DeveloperItem(Context context) {

            super(false, createView(context), DrawableIds.ic_developer_black_24dp, StringResources2.everyfad_about_developer);
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {

            }
        }
    }

    /**
     * Text item describing the app, with its name as a link in the accent color.
     */
    public static final class AppItem extends InfoSectionBase.Item<TextView> {
        public static final Companion Companion = new Companion(null);

        private static TextView createView(Context context) {
            TextView view = new TextView(context, null, android.R.attr.textAppearanceSmall);

            ViewStyles.applyTextAppearance$default(view, null, 2);
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // linkSpans builds the text from the resource with the app name as the linked
            // argument, colors that part with the accent color, and opens the fixed link through
            // openLink when it is tapped.
            view.setText(SpannableFormatter.linkSpans(StringResources2.everyfad_about_part_of_x, ColorUtils.getAccentColor(context), 0, "https://app.example", widget -> SpannableFormatter.openLink("https://app.example", widget), new String[]{"EveryFad"}));
            return view;
        }

        public AppItem(Context context) {
            // Unlike the other items, the icon is passed as a loaded Drawable and the title as a
            // literal string instead of resource IDs.
            super(false, createView(context), context.getResources().getDrawable(DrawableIds.ic_package_black_24dp), "EveryFad");
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }
}
