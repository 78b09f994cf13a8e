/*
 * Formats string resources while keeping spans on their arguments, and builds HTML or link text.
 * The first call for a resource formats it with random 16-character placeholders, finds each
 * placeholder in the result, and stores the text pieces between them with the argument order in a
 * shared map keyed by resource id. Each later call rebuilds the text by joining the stored pieces
 * with the real arguments, then attaches the spans that the span factory returns for each
 * argument. linkSpans uses this path to make one argument clickable, while formatHtml escapes the
 * template and arguments and parses the result as HTML.
 */
package app.ui.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.util.ViewUtils;
import fema.io.pool.Strings;
import app.base2.BaseApplication;
import app.util.CommonHelpers;
import app.util.function.BiTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import kotlin.text.StringsKt;

public class SpannableFormatter {

  // The string resource is formatted with random Strings in place of the arguments, and that string is used
  // to determine where the arguments need to be inserted. The positioning is resolved correctly,
  // even if the arguments are repeated in distinct places. The resulting tokens are cached per resource.
  @SafeVarargs
  public static <T extends CharSequence> CharSequence formatSpans(int res, BiTransform<Integer, T, Object[]> spanFactory, T... params) {
    // The cached template holds argument indexes from the first call, so each call for the same
    // resource must pass at least as many arguments.
    Map<Integer, FormatTokens> cache = PluralStrings.cache;
    FormatTokens template = cache.get(res);

    if (template == null) {
      Random random = new Random();
      int TOKEN_LENGTH = 16;
      String string = BaseApplication.get().getString(res);

      String[] uniqueRandomStrings = new String[params.length];
      Arrays.fill(uniqueRandomStrings, "");

      for (int i = 0; i < params.length; i++) {
        @SuppressWarnings("ConstantConditions")
        StringBuilder sb = Strings.builderPool.acquire();
        String randomSr;

        do {
          sb.setLength(0);

          // Each placeholder is 16 characters drawn from the 62 letters and digits.
          while (sb.length() < TOKEN_LENGTH) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
          }

          randomSr = sb.toString();
        } while (StringsKt.contains(string, randomSr, false) && !kotlin.collections.ArraysKt.contains(uniqueRandomStrings, sb.toString()));

        String rand = sb.toString();
        // The builder goes back to the shared pool after its text has been copied out.
        Strings.builderPool.release(sb);
        uniqueRandomStrings[i] = rand;
      }

      // Formatting with the placeholders puts each one wherever the resource's specifiers put that
      // argument, including reordered ones such as %2$s.
      string = BaseApplication.get().getString(res, (Object[]) uniqueRandomStrings);

      // Find placeholders positions
      Map<Integer, Integer> indexMap = new HashMap<>(params.length);
      // The sorted set yields placeholder positions in text order. For "%2$s loves %1$s" the
      // result begins with placeholder 1 at 0 and has placeholder 0 at 23, giving pieces "", "
      // loves ", "" and argument order [1, 0].
      TreeSet<Integer> phIndexes = new TreeSet<>();

      for (int i = 0; i < uniqueRandomStrings.length; i++) {
        String sr = uniqueRandomStrings[i];
        int index = 0;

        while ((index = StringsKt.indexOf(string, sr, index, false)) >= 0) {
          indexMap.put(index, i);
          phIndexes.add(index);
          // Skipping past the match lets the search find later copies of the same placeholder.
          index += TOKEN_LENGTH;
        }
      }

      // Split the string in tokens, excluding the placeholders
      List<String> tokens = new ArrayList<>(params.length + 2);
      List<Integer> orderedParams = new ArrayList<>(params.length);
      int lastStart = 0;

      for (Integer phIndex : phIndexes) {
        String token = string.substring(lastStart, phIndex);
        tokens.add(token);
        int idx = kotlin.collections.MapsKt.getValue(indexMap, phIndex);
        orderedParams.add(idx);
        lastStart = phIndex + TOKEN_LENGTH;
      }

      tokens.add(string.substring(lastStart));
      template = new FormatTokens(res, params.length, orderedParams, tokens);
      cache.put(res, template);
    }

    StringBuilder newString = new StringBuilder();
    // An entry stays null, meaning no spans, when its argument is never placed or the factory
    // returns null.
    Object[][] paramsSpans = new Object[params.length][];
    int[] paramsStarts = new int[params.length];

    // There is one more piece than placeholders, and piece i is preceded by argument
    // paramIndexes[i - 1].
    for (int i = 0; i < template.tokens.size(); i++) {
      if (i > 0) {
        int paramNo = template.paramIndexes.get(i - 1);
        T param = params[paramNo];
        paramsSpans[paramNo] = spanFactory.apply(paramNo, param);
        paramsStarts[paramNo] = newString.length();
        newString.append(param);
      }

      newString.append(template.tokens.get(i));
    }

    SpannableStringBuilder spannable = new SpannableStringBuilder(newString.toString());

    for (int i = 0; i < params.length; i++) {
      Object[] spans = paramsSpans[i];

      if (spans != null) {
        for (Object span : spans) {
          int start = paramsStarts[i];
          // Each span covers the argument's own length from where it was appended; text inserted
          // at the start widens it and text at the end does not.
          spannable.setSpan(span, start, start + params[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }
    }

    return spannable;
  }

  /**
   * Wraps escaped argument text in underline tags for formatHtml; the index is ignored, as it also
   * is in the bold and italic formatters.
   */
  public static final BiTransform<Integer, String, String> UNDERLINE_FORMATTER = (BiTransform<Integer, String, String>) (i, s) -> CommonHelpers.concatTriple("<u>", s, "</u>");

  public static final BiTransform<Integer, String, String> BOLD_FORMATTER = (BiTransform<Integer, String, String>) (i, s) -> CommonHelpers.concatTriple("<b>", s, "</b>");
  public static final BiTransform<Integer, String, String> ITALIC_FORMATTER = (BiTransform<Integer, String, String>) (i, s) -> CommonHelpers.concatTriple("<i>", s, "</i>");

  // Makes every underlined part of the text clickable and colored
  @Deprecated
  public static CharSequence linkifyUnderlines(CharSequence text, int color, final View.OnClickListener listener) {
    SpannableStringBuilder textWithLinks = new SpannableStringBuilder(text);

    // Each underline keeps its span and gains a click span calling the listener plus a color span,
    // over the same range and with the same flags.
    for (UnderlineSpan underline : textWithLinks.getSpans(0, text.length(), UnderlineSpan.class)) {
      int start = textWithLinks.getSpanStart(underline);
      int end = textWithLinks.getSpanEnd(underline);
      int flags = textWithLinks.getSpanFlags(underline);

      textWithLinks.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          listener.onClick(widget);
        }
      }, start, end, flags);

      textWithLinks.setSpan(new ForegroundColorSpan(color), start, end, flags);
    }

    return textWithLinks;
  }

  @SafeVarargs
  public static <T extends CharSequence> CharSequence linkSpans(int res, int color, int pos, String linkUrl, final View.OnClickListener listener, T... params) {
    // Only the argument at index pos gets spans. With a URL, the URLSpan's click calls the
    // listener instead of the default; without one, a plain click span does. Both cases add an
    // underline and the color.
    return formatSpans(res, (i, s) -> {
      if (i == pos) {
        return new Object[]{
            linkUrl != null ? new URLSpan(linkUrl) {
              @Override
              public void onClick(View widget) {
                listener.onClick(widget);
              }
            } : new ClickableSpan() {
              @Override
              public void onClick(View widget) {
                listener.onClick(widget);
              }
            },
            new UnderlineSpan(),
            new ForegroundColorSpan(color)
        };
      }

      return null;
    }, params);
  }


  /**
   * The template is HTML-escaped; CharSequence parameters are HTML-escaped and then passed through
   * htmlTransformer, other parameters are formatted as they are.
   */
  public static CharSequence formatHtml(int res, BiTransform<Integer, String, String> htmlTransformer, Object... params) {
    String template = BaseApplication.get().getString(res);
    return formatHtmlString(template, htmlTransformer, params);
  }

  public static CharSequence formatHtmlString(String template, BiTransform<Integer, String, String> htmlTransformer, Object... params) {
    // Escaping turns literal markup in the resource into visible text, while % specifiers pass
    // through unchanged.
    template = Html.escapeHtml(template);

    for (int i = 0; i < params.length; i++) {
      if (params[i] instanceof CharSequence) {
        // The caller's params array is changed in place, so after the call it holds the escaped
        // and transformed strings.
        params[i] = htmlTransformer.apply(i, Html.escapeHtml((CharSequence) params[i]));
      }
    }

    String formatted = String.format(template, params);
    // Tags added by the transformer are parsed here, so BOLD_FORMATTER turns an argument "Ann"
    // into bold text.
    return Html.fromHtml(formatted);
  }

  public static void openLink(String url, View view) {
    try {
      ViewUtils.openUrl(view.getContext(), url);
    } catch (BrowserLaunchException e) {
      // If no browser can open the URL, the exception shows its toast instead of failing.
      e.showNoBrowserToast(view.getContext());
    }
  }
}
