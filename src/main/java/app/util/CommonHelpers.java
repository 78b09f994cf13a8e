/*
 * Static helpers with no fields and no shared state. They build strings, wrap drawable sources as
 * images or constant flows, create fake-uid records and reach the application's resources. Most
 * string helpers either join parts with +, which writes a null part as "null", or fill a
 * StringBuilder. Some of those builders come from the caller and are changed in place. The checked
 * helpers run Kotlin Intrinsics null checks first, naming the value with a string argument, so a
 * null fails before any work is done. Many later methods only forward to an earlier one under
 * another name.
 */
package app.util;

import app.http.HttpRequest;
import fema.response.exception.ApiException;

import app.util.ViewUtils;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.FakeUidsInfo;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserErrorParser;
import app.base2.BaseApplication;
import app.ui.card2.ItemView;
import app.ui.binding.ViewFactories;
import app.dataflow.Field2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import view.binding.ViewBindingsKt;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import fema.response.FemaResponse;


import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;

public class CommonHelpers {



    /**
     * Plain + concatenation writes a null prefix or null obj as "null" instead of failing; for
     * example, "id=" and 42 give "id=42".
     */
    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    /**
     * Unlike concatPair, a null a throws NullPointerException here, because the StringBuilder
     * constructor needs a real string; a null b is still written as "null".
     */
    public static String concatViaBuilder(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatWithJ(String prefix, TemporalField jVal) {
        return prefix + jVal;
    }

    /**
     * The builder is changed in place and the whole of its content is returned, including anything
     * already in it; for example, a builder holding "ab" plus 'c' and 'd' returns "abcd" and keeps
     * holding it.
     */
    public static String appendTwoChars(StringBuilder sb, char a, char b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The int is written in decimal before the suffix; for example, an empty builder, 5 and "px"
     * give "5px".
     */
    public static String appendIntAndString(StringBuilder sb, int num, String suffix) {
        sb.append(num);
        sb.append(suffix);
        return sb.toString();
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Uses the runtime class's fully qualified name, not the declared Temporal type; a null obj
     * throws NullPointerException.
     */
    public static String appendClassName(Temporal obj, StringBuilder sb) {
        sb.append(obj.getClass().getName());
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String text) {
        sb.append(parser.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    /**
     * size is only the builder's starting capacity, not a limit: longer content grows it, and a
     * negative size throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int size, String a, String b, String c, String d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderWith(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderWithIntAndString(String a, int num, String b) {
        return new StringBuilder().append(a).append(num).append(b);
    }

    public static StringBuilder newBuilderWithPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderWithTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Only kv is null-checked, with errorMsg as its name in the failure; the result is a fresh
     * HashMap holding the entries of copy, so adding to it leaves copy unchanged, and a null copy
     * throws NullPointerException.
     */
    public static HashMap copyMapChecked(Map kv, String errorMsg, Map copy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kv, errorMsg);
        return new HashMap(copy);
    }

    public static void setTextFromResource(int resId, TextView tv) {
        ViewBindingsKt.setTextColor(tv, ParcelUtil.findOrCreateField(resId));
    }

    /**
     * N is the builder's starting capacity only; the warning text is a followed directly by b,
     * with no separator.
     */
    public static void logWarningWithMessage(int N, String a, String b, String tag) {
        Log.w(tag, new StringBuilder(N).append(a).append(b).toString());
    }

    public static void logWarningWithTag(int N, String a, String b, String c, String tag) {
        Log.w(tag, new StringBuilder(N).append(a).append(b).append(c).toString());
    }

    public static void appendSimpleClassName(Class cls, StringBuilder sb, String text) {
        sb.append(cls.getSimpleName());
        sb.append(text);
    }

    /**
     * A null from generateUUID fails with sourceMsg as the expression text, before anything is
     * recorded in info.
     */
    public static void reportWithTimestamp(String sourceMsg, FakeUidsInfo info, String key, Object value) {
        String ts = ViewUtils.generateUUID();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ts, sourceMsg);
        info.addFakeUid(key, ts, value);
    }

    /**
     * Worked example: a=10, offset=2, b=3, scale=1 gives (10-2)*3+1 = 25.
     */
    public static float scaleAndOffset(float a, float offset, float b, float scale) {
        return (a - offset) * b + scale;
    }

    /**
     * The colour goes on the holder itself and the text on its TextView; that same TextView is
     * returned for further changes.
     */
    public static TextView setColorAndText(ItemView holder, int color, String text) {
        holder.setColor(color);
        holder.getTextView().setText(text);
        return holder.getTextView();
    }

    /**
     * Integer maths: a*b can overflow int before the division, the division truncates toward zero,
     * and c=0 throws ArithmeticException; for example, 7, 3, 2, 1 gives 21/2 = 10, plus 1 = 11.
     */
    public static int scaleDivideOffset(int a, int b, int c, int offset) {
        return (a * b) / c + offset;
    }

    /**
     * A null msg fails with config as the expression text; otherwise an empty FakeUidsInfo is
     * returned.
     */
    public static FakeUidsInfo createChecked(String msg, String config) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msg, config);
        return new FakeUidsInfo();
    }

    /**
     * btn and field are checked under the names contentDescription and viewName, but the returned
     * state holder comes from root alone.
     */
    public static ViewStateHolder bindView(View btn, String contentDescription, Field2 field, String viewName, View root) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(btn, contentDescription);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(field, viewName);
        return ViewStatesKt.states(root);
    }

    /**
     * Same check as createChecked, and then value is added as a group on the new record.
     */
    public static FakeUidsInfo createWithValue(String msg, String config, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msg, config);
        FakeUidsInfo info = new FakeUidsInfo();
        info.addGroup(value);
        return info;
    }

    /**
     * flow and fn are only checked; the result is the snapshot that FlowOpsKt builds from lensFlow
     * and dataFlow.
     */
    public static Observable applyWithFunction(Observable flow, String lens, Function1 fn, String lizens, Observable lensFlow, Function1 dataFlow) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(flow, lens);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(fn, lizens);
        return FlowOpsKt.snapshot(lensFlow, dataFlow);
    }

    /**
     * context is only checked; the factory is built from appCtx and passed through
     * ViewFactories.materialButton.
     */
    public static ViewFactory resolveCache(Context context, String errMsg, Context appCtx) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, errMsg);
        return ViewFactories.materialButton(ViewFactoryKt.fromContext(appCtx));
    }

    /**
     * source is only checked; image is the one wrapped in a SourceImage and turned into a flow by
     * FlowKt.attributeOfValue.
     */
    public static Observable wrapAsFlow(DrawableSource source, String stuff, DrawableSource image) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, stuff);
        return FlowKt.attributeOfValue(new SourceImage(image));
    }

    /** The source's image as a constant flow (the one-argument form of wrapAsFlow). */
    public static Observable wrapAsFlow(DrawableSource source) {
        return FlowKt.attributeOfValue(new SourceImage(source));
    }

    /** The source's image (the one-argument form of wrapWithKey). */
    public static SourceImage wrapWithKey(DrawableSource source) {
        return new SourceImage(source);
    }

    /**
     * Builds the drawable source from the resources and resource id, then checks it under errMsg
     * before returning it.
     */
    public static DrawableSource createCheckedResource(Resources res, int resId, String errMsg) {
        DrawableSource source = new DrawableSource(res, resId);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, errMsg);
        return source;
    }

    public static SourceImage wrapWithKey(DrawableSource source, String key, DrawableSource image) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, key);
        return new SourceImage(image);
    }

    /**
     * viewModel is checked, then the parser runs on model; ApiException and InterruptedException
     * from execute reach the caller unchanged.
     */
    public static FemaResponse buildAdapter(HttpRequest viewModel, String msg, HttpRequest model) throws ApiException, InterruptedException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, msg);
        return new UserErrorParser<>(model).execute();
    }

    /**
     * base is unboxed before the addition, so a null base throws NullPointerException; the sum is
     * boxed again for the result.
     */
    public static Float addFloats(Float base, float delta) {
        return base + delta;
    }

    /**
     * The error of an event that found, under the fake uids group groupName, an extra it can't
     * handle.
     */
    public static IllegalStateException illegalStateFor(FakeUidsInfo fakeUids, String groupName, Object extra) {
        return new IllegalStateException("Unexpected extra " + extra + " in fake uids group " + groupName + " of " + fakeUids);
    }

    /**
     * Each of the three null checks names its value with the string after it; if all pass, the
     * returned exception has no message and is not thrown here.
     */
    public static IllegalStateException illegalStateFor(FakeUidsInfo info, String name, String key, String type, Object key2, String type2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, name);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key2, type2);
        return new IllegalStateException();
    }

    /**
     * ctx and items are checked first; a pos outside 0 to size-1 then fails in List.get.
     */
    public static Object getItemAt(WorkContext ctx, String msg, List items, String again, int pos) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ctx, msg);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(items, again);
        return items.get(pos);
    }

    /** The item at index of the list, after the null checks of receiver and list (as getItemAt). */
    public static Object checkedGet(Object receiver, String receiverName, List<?> list, String listName, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, receiverName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, listName);
        return list.get(index);
    }

    /** The same as checkedGet, under the name other callers use. */
    public static Object checkAndGet(Object receiver, String receiverName, List<?> list, String listName, int index) {
        return checkedGet(receiver, receiverName, list, listName, index);
    }

    /**
     * String.valueOf turns a null s into "null", so lengthPlus(null, 2) gives 6, while
     * lengthPlus("abc", 1) gives 4.
     */
    public static int lengthPlus(String s, int base) {
        return String.valueOf(s).length() + base;
    }

    /**
     * A missing key and a key mapped to null both fail the first check, so callers cannot tell the
     * two apart.
     */
    public static Object getNonNull(HashMap map, String key, String msg) {
        Object o = map.get(key);
        kotlin.jvm.internal.Intrinsics.checkNotNull(o);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, msg);
        return o;
    }

    /**
     * N is a capacity hint only; the int is written in decimal right after a.
     */
    public static String concatStringInt(int N, String a, int b) {
        return new StringBuilder(N).append(a).append(b).toString();
    }

    /**
     * Worked example: 16, "x=", 3, ", y=", 4 gives "x=3, y=4".
     */
    public static String concatMixedFive(int N, String a, int b, String c, int d) {
        return new StringBuilder(N).append(a).append(b).append(c).append(d).toString();
    }

    public static String concatCapacityPair(int N, String a, String b) {
        return new StringBuilder(N).append(a).append(b).toString();
    }

    public static String concatCapacityTriple(int N, String a, String b, String c) {
        return new StringBuilder(N).append(a).append(b).append(c).toString();
    }

    public static String concatCapacityQuad(int N, String a, String b, String c, String d) {
        return new StringBuilder(N).append(a).append(b).append(c).append(d).toString();
    }


    public static String concatChar(String prefix, char suffix) {
        return prefix + suffix;
    }

    public static String concatInt(String prefix, int val) {
        return prefix + val;
    }

    public static String concatIntBetween(String a, int val, String b) {
        return a + val + b;
    }

    /**
     * Two checks in order: the application instance must not be null (named by msg), then its
     * Resources must not be null (named by config).
     */
    public static Resources getApplicationResources(String msg, String config) {
        Application app = BaseApplication.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(app, msg);
        Resources resources = app.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, config);
        return resources;
    }

    /**
     * Because a is a String and comes first, each later + joins text instead of adding numbers;
     * for example, "w", 2, "h", 3 gives "w2h3", not "w5h".
     */
    public static String concatMixedFour(String a, int N, String b, int c) {
        return a + N + b + c;
    }

    /**
     * The fragment is written through its toString, or as "null".
     */
    public static String concatFragment(String a, Fragment frag, String b) {
        return a + frag + b;
    }

    // The same helpers under the names other callers give them.

    public static HashMap copyMap(Map kv, String errorMsg, Map copy) {
        return copyMapChecked(kv, errorMsg, copy);
    }

    public static StringBuilder newBuilder(String a) {
        return newBuilderWith(a);
    }

    public static StringBuilder newStringBuilder(String a) {
        return newBuilderWith(a);
    }

    public static String concat(String prefix, Object obj) {
        return concatObject(prefix, obj);
    }

    /**
     * The three parts written one after another, e.g. "type ", INT, " not supported!".
     */
    public static String wrap(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static SourceImage imageOf(DrawableSource source, String key, DrawableSource image) {
        return wrapWithKey(source, key, image);
    }

    public static Observable wrapAsFlow2(DrawableSource source, String stuff, DrawableSource image) {
        return wrapAsFlow(source, stuff, image);
    }

    public static Observable constantSource(DrawableSource source, String stuff, DrawableSource image) {
        return wrapAsFlow(source, stuff, image);
    }

    public static Resources appResources(String msg, String config) {
        return getApplicationResources(msg, config);
    }

    public static Resources requireResources(String msg, String config) {
        return getApplicationResources(msg, config);
    }

    public static String generateUUID() {
        return EntityUtils.generateUUID();
    }

    public static FakeUidsInfo newFakeUidsInfo(String msg, String config) {
        return createChecked(msg, config);
    }

    /**
     * A constant field of the colour.
     */
    public static Field2<Integer> colorStateListOf(int color) {
        return ParcelUtil.findOrCreateField(color);
    }

    /**
     * The text of the string resource.
     */
    public static String strRes(int resId) {
        return ViewUtils.getString(resId);
    }
    // further names the callers use for the helpers above

    /** The value under the key, which must not be null (as getNonNull). */
    public static Object getNotNull(HashMap map, String key, String msg) {
        return getNonNull(map, key, msg);
    }

    public static String appendChars(StringBuilder sb, char a, char b) {
        return appendTwoChars(sb, a, b);
    }

    public static String finishWith(StringBuilder sb, String a, String b) {
        return appendTwoStrings(sb, a, b);
    }

    public static Resources baseResources(String msg, String config) {
        return getApplicationResources(msg, config);
    }

    public static Resources checkedResources(String msg, String config) {
        return getApplicationResources(msg, config);
    }

    public static Resources getAppResources(String msg, String config) {
        return getApplicationResources(msg, config);
    }

    public static SourceImage wrapSource(DrawableSource source, String key, DrawableSource image) {
        return wrapWithKey(source, key, image);
    }

    public static Observable observableImageOf(DrawableSource source, String stuff, DrawableSource image) {
        return wrapAsFlow(source, stuff, image);
    }

    public static Observable toConstantObservable(DrawableSource source, String stuff, DrawableSource image) {
        return wrapAsFlow(source, stuff, image);
    }

    public static Observable wrapWithKeyAsAttribute(DrawableSource source, String stuff, DrawableSource image) {
        return wrapAsFlow(source, stuff, image);
    }

    public static FakeUidsInfo newFakeUidsInfoWithKey(String msg, String config, String group) {
        return createWithValue(msg, config, group);
    }

    public static FakeUidsInfo createFakeUids(String msg, String config, String group) {
        return createWithValue(msg, config, group);
    }

    public static String generateFakeId() {
        return EntityUtils.generateFakeId();
    }

    /** A map of the one pair. */
    public static HashMap map(String key, Object value) {
        // Raw HashMap, so the key may be null and the value may be of any type.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** a + (b - a) * fraction. */
    public static float lerp(float a, float b, float fraction) {
        // Worked example: a=10, b=20, fraction=0.25 gives 12.5; a fraction outside 0 to 1 goes
        // past a or b instead of being clamped.
        return a + (b - a) * fraction;
    }

    /** Runs the task on the background thread pool. */
    public static void runInBackground(final kotlin.jvm.functions.Function0<?> task) {
        // The method reference adapts the Kotlin function to the runner's parameter type; whatever
        // the task returns goes no further than this call.
        app.ui.util.TaskRunner.runOnDefault(task::invoke);
    }

    /**
     * The format arguments are passed on as they are, for the resource's placeholders.
     */
    public static String getString(int resId, Object... formatArgs) {
        return ViewUtils.getString(resId, formatArgs);
    }

    /** The application context. */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static int dpToPx(View view, int dp) {
        return ViewUtils.dpToPx(view, dp);
    }

    public static void setPaddingStart(View view, int px) {
        ViewUtils.setPaddingStart(view, px);
    }

    public static void setPaddingEnd(View view, int px) {
        ViewUtils.setPaddingEnd(view, px);
    }

    public static void setPaddingTop(View view, int px) {
        ViewUtils.setPaddingTop(view, px);
    }

    /** The tag of the attribute: a tagged attribute's, else "". */
    public static String tagOf(app.entity.Attribute<?> attribute) {
        // A null attribute fails instanceof and so also gets "".
        return attribute instanceof app.entity.TaggedAttribute ? ((app.entity.TaggedAttribute<?>) attribute).getTag() : "";
    }

    /** A missing instance of the class (as BaseApplication.NotInitializedException). */
    public static class NotInitializedException extends BaseApplication.NotInitializedException {
        /**
         * Passes the missing class straight to the base exception.
         */
        public NotInitializedException(Class<?> missing) {
            super(missing);
        }
    }
}
