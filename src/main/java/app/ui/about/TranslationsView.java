/*
 * Builds the translation credits screen: a centred title, then a heading and one row per
 * contributor for each language. Contributor counts come from the raw translations_contributors
 * JSON, an object mapping language codes to objects of user id to number, which the constructor
 * parses byte by byte. Names and emails come from the userMap of the MovieEntityRepository
 * instance. Rows whose email is known start an email when clicked.
 */
package app.ui.about;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Locale;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.json.JsonException;
import app.json.JsonObject;
import app.json.JsonParser;
import app.json.JsonReader;
import app.movie.util.MovieEntityRepository;
import app.ui.binding.ImageBindings;
import app.ui.util.ViewStyles;
import app.ui.util.Dimens;

import fema.moviesfad.R;

import kotlin.Pair;
import kotlin.collections.builders.MapBuilder;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class TranslationsView extends LinearLayout {

    public TranslationsView(@NotNull Context context) {
        super(context);
        ViewUtils.setupView(this);
        setOrientation(LinearLayout.VERTICAL);
        ViewUtils.setPaddingAll(this, Dimens.DP8);

        TextView title = new TextView(context, null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyle(title);
        title.setText(StringResources2.everyfad_about_translations_title);
        title.setGravity(Gravity.CENTER);
        addView(title);

        // Gather and parse related data
        app.ui.explore.BaseApplication app = MovieEntityRepository.instance;
        // Fails before any parsing if the repository instance is not set, since userMap is where
        // names and emails come from.
        if (app == null) {
            throw new BaseApplication.NotInitializedException(MovieEntityRepository.class);
        }
        final Map<String, Pair<String, String>> userMap = ((MovieEntityRepository) app).userMap;
        Application application = BaseApplication.get();
        InputStream stream = application.getResources().openRawResource(R.raw.translations_contributors);
        // The reader pulls the resource through this 8192-byte buffer, so the stream must stay
        // open until parsing ends; it is closed only in the finally block.
        byte[] buffer = new byte[8192];
        JsonReader reader = new JsonReader(stream, buffer, false);
        JsonParser parser = new JsonParser(reader, null);
        Map<String, Object> contributorsByLanguage = new LinkedHashMap<>();
        try {
        // The resource must start with '{'. Any other byte raises a JsonException that propagates
        // out of the constructor.
        byte objectStart = parser.reader.next();
        if (objectStart != '{') {
            throw new JsonException("Expected \"{\", found \"" + (char) objectStart + '"', null, 2);
        }
        // The loop condition consumes the byte that ends the object. So '{' followed directly by
        // '}' yields no entries, and a separator followed directly by '}' is accepted as well.
        while (parser.reader.next() != '}') {
            // Steps back over the byte the loop condition read, so readString starts at the key.
            parser.reader.back();
            String languageCode = parser.readString();
            byte separator = parser.reader.next();
            if (separator != ':') {
                throw new JsonException("Expected \":\", found \"" + (char) separator + '"', null, 2);
            }
            Map<String, Object> contributions = new LinkedHashMap<>();
            byte innerStart = parser.reader.next();
            if (innerStart != '{') {
                throw new JsonException("Expected \"{\", found \"" + (char) innerStart + '"', null, 2);
            }
            while (parser.reader.next() != '}') {
                parser.reader.back();
                String userId = parser.readString();
                byte userSeparator = parser.reader.next();
                if (userSeparator != ':') {
                    throw new JsonException("Expected \":\", found \"" + (char) userSeparator + '"', null, 2);
                }
                // Values are stored as parsed; the Number cast further down expects each one to be
                // numeric.
                contributions.put(userId, parser.readValue());
                byte innerEnd = parser.reader.next();
                // Entries may be separated by ',' or ';'. A closing '}' is pushed back so the
                // while condition reads it again and ends the inner loop.
                if (innerEnd != '}' && innerEnd != ';' && innerEnd != ',') {
                    throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) innerEnd + '"', null, 2);
                }
                if (innerEnd == '}') {
                    parser.reader.back();
                }
            }
            // Both maps are LinkedHashMaps, so file order is kept; a repeated key replaces the
            // earlier value but keeps its first position.
            contributorsByLanguage.put(languageCode, ParcelUtil.wrapJsonObject(contributions));
            byte outerEnd = parser.reader.next();
            if (outerEnd != '}' && outerEnd != ';' && outerEnd != ',') {
                throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) outerEnd + '"', null, 2);
            }
            // Same push-back as in the inner loop, so the outer while condition sees the final
            // '}'.
            if (outerEnd == '}') {
                parser.reader.back();
            }
        }
        } finally {
            try {
                // Errors from close are ignored; a parse error still propagates after the stream
                // is closed.
                stream.close();
            } catch (IOException ignored) {
            }
        }
        JsonObject<Object> contributorsMap = ParcelUtil.wrapJsonObject(contributorsByLanguage);

        MapBuilder<Locale, Set<Pair<String, String>>> groupedContributorsMap = new MapBuilder<>();
        for (Map.Entry<String, Object> entry : contributorsMap.entrySet()) {
            String languageCode = entry.getKey();
            JsonObject<Object> users = (JsonObject<Object>) entry.getValue();
            // A LinkedHashSet keeps JSON order and drops a user whose name-and-email pair equals
            // one already added.
            Set<Pair<String, String>> contributors = new LinkedHashSet<>();
            for (Map.Entry<String, Object> userEntry : users.entrySet()) {
                String userId = userEntry.getKey();
                Pair<String, String> user;
                // Only users whose count reaches 100 are listed
                if (((Number) userEntry.getValue()).longValue() >= 100) {
                    // Example: for "de": {"u1": 150, "u2": 40}, only u1 is looked up, and it is
                    // listed only if userMap has an entry for it.
                    user = userMap.get(userId);
                } else {
                    user = null;
                }
                if (user != null) {
                    contributors.add(user);
                }
            }
            // Languages with no qualifying user get no heading at all.
            if (!contributors.isEmpty()) {
                // Keys become Locale objects; if two codes give equal Locales, the later set
                // replaces the earlier one.
                groupedContributorsMap.put(Locale.Companion.getInstance(languageCode), contributors);
            }
        }
        groupedContributorsMap.build();

        for (Map.Entry<Locale, Set<Pair<String, String>>> entry : groupedContributorsMap.entrySet()) {
            Locale language = entry.getKey();
            Set<Pair<String, String>> contributors = entry.getValue();

            TextView languageTitle = new TextView(context, null, android.R.attr.textAppearanceMedium);
            ViewStyles.applyTextStyle(languageTitle);
            // The heading text follows the locale's name as mapped through
            // TranslationTitleFunction.
            ImageBindings.setTextWithDefaults(languageTitle, language.getName().mapSafe(TranslationTitleFunction.INSTANCE), false, 2);
            languageTitle.setGravity(Gravity.CENTER);
            ViewUtils.applySpacing(languageTitle, Dimens.DP8);
            addView(languageTitle);

            for (Pair<String, String> contributor : contributors) {
                String name = contributor.getFirst();
                String email = contributor.getSecond();
                TextView contributorView = new TextView(context);
                ViewStyles.applyTextAppearance(contributorView);
                // Shows the name alone, or the name with the email on a second line.
                contributorView.setText(email == null ? name : name + "\n" + email);
                contributorView.setGravity(Gravity.CENTER);
                // Only rows with an email get the item background and a click listener; the others
                // stay plain and do nothing when tapped.
                if (email != null) {
                    ViewUtils.applyItemBackground(contributorView);
                    contributorView.setOnClickListener(new EmailClickListener(email, name, context));
                }
                addView(contributorView);
            }
        }
    }
}
