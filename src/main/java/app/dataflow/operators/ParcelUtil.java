package app.dataflow.operators;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.concurrent.Counters;
import app.concurrent.ListCall;
import app.concurrent.PairCall;
import app.concurrent.SlottedList;
import app.dataflow.field.ConstantState;
import app.dataflow.field.LazyState;
import app.dataflow.field.MutableState;
import app.dataflow.field.ObservableField;
import field.transform.CombinedField;
import field.transform.ListField;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ListenerStore;
import f.a.c.observer.ObserverRegistry;
import app.json.JsonArray;
import app.json.JsonObject;
import app.json.JsonUtil;
import unit.format.FormatOptions;
import unit.format.Quantity;
import unit.format.Unit;
import unit.format.UnitBase;
import unit.format.UnitLocalizer;

import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.android.gms.common.util.PlatformVersion;

/**
 * The Boolean fields cache device feature checks and stay null until first computed.
 */
public final class ParcelUtil {
  public static com.google.android.gms.common.stats.ConnectionTracker sharedInstance;
  public static Boolean watchFeature;
  public static Boolean chinaFeature;
  public static Boolean servicesUpdaterFeature;
  public static Boolean cachedFlag;

  /**
   * Returns the first state in COMMON_STATES whose value matches, so common values share one
   * instance; otherwise every call makes a new ConstantState.
   */
  public static final <T> Field2<T> findOrCreateField(T value) {
    List<ConstantState<Object>> list = (List<ConstantState<Object>>) ConstantState.commonStates;
    Iterator<ConstantState<Object>> it = list.iterator();
    if (it.hasNext()) {
      do {
        Object next = it.next();
        if (kotlin.jvm.internal.Intrinsics.areEqual(((ConstantState) next).value, value)) {
          return (Field2) next;
        }
      } while (it.hasNext());
    }
    return new ConstantState<>(value);
  }

  public static final <T> WritableField<T> wrapField(Field2<? extends T> field) {
    return new ObservableField<T>((Field2<T>) field);
  }

  public static final <T> WritableField<T> createEmptyField() {
    return new ObservableField<T>((T) null);
  }

  public static final <T> MutableField<Set<T>> createSetField() {
    return new MutableState<>(kotlin.collections.EmptySet.INSTANCE);
  }

  /**
   * A null field is treated as ConstantState.NULL_STATE before mapping.
   */
  public static final Field2<String> transformStringField(Field2<String> field) {
    if (field == null) {
      field = ConstantState.NULL_STATE;
    }
    return transformField(field, NullToEmptyString.INSTANCE);
  }

  /**
   * An empty list counts as all constant. When every input is a ConstantState, the transformer is
   * wrapped in a LazyState instead of building a ListField.
   */
  public static final <I, O> Field2<O> combineFields(List<? extends Field2<? extends I>> list, kotlin.jvm.functions.Function1<? super List<? extends Field2<? extends I>>, ? extends O> transformer) {
    boolean allConstant;
    int size = list.size();
    int i = 0;
    allConstant = true;
    while (i < size) {
      if (list.get(i) instanceof ConstantState) {
        i++;
      } else {
        allConstant = false;
        break;
      }
    }
    if (allConstant) {
      return new LazyState(new ListCall(transformer, list));
    }
    return new ListField<>(list, transformer);
  }

  public static final <T> JsonArray<T> wrapJsonArray(List<? extends T> list) {
    for (T item : list) {
      JsonUtil.checkJsonValue(item);
    }
    return new JsonArray<>(list);
  }

  public static final <T> JsonObject<T> wrapJsonObject(Map<String, ? extends T> map) {
    Iterator<? extends T> it = map.values().iterator();
    while (it.hasNext()) {
      JsonUtil.checkJsonValue(it.next());
    }
    return new JsonObject<>(map);
  }

  public static final JsonArray<Object> toJsonArray(Collection<?> collection) {
    ArrayList<Object> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10));
    Iterator<?> iterator = collection.iterator();
    while (iterator.hasNext()) {
      list.add(JsonUtil.toJsonValue(iterator.next()));
    }
    return new JsonArray<>(list);
  }

  /**
   * Up to 128 elements (256 when useDefaultLoadFactor is false) use androidx.collection.ArraySet. loadFactor applies
   * only to the HashSet branch, where 1.0 lets the set reach size elements before growing.
   */
  public static <T> Set<T> newSizedSet(int size, boolean useDefaultLoadFactor) {
    float loadFactor = useDefaultLoadFactor ? 0.75f : 1.0f;
    if (size <= (useDefaultLoadFactor ? 128 : 256)) {
      return new androidx.collection.ArraySet<>(size);
    }
    return new HashSet<>(size, loadFactor);
  }

  /**
   * A null slottedList starts a new one, so callers must use the returned list. The three slots
   * fill before rest is created. A null t leaves an empty slot empty, so it is kept only once all
   * three slots are taken.
   */
  public static final <T> SlottedList<T> appendLazily(SlottedList<T> slottedList, T t) {
    if (slottedList == null) {
      slottedList = new SlottedList<>();
    }
    if (slottedList.first == null) {
      slottedList.first = t;
    } else if (slottedList.second == null) {
      slottedList.second = t;
    } else if (slottedList.third == null) {
      slottedList.third = t;
    } else {
      if (slottedList.rest == null) {
        slottedList.rest = new ArrayList<>();
      }
      List<T> list = slottedList.rest;
      if (list != null) {
        list.add(t);
      } else {
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
      }
    }
    return slottedList;
  }

  /**
   * The same shortcut as combineFields, for two inputs.
   */
  public static final <I1, I2, O> Field2<O> combineTwoFields(Field2<? extends I1> first, Field2<? extends I2> second, kotlin.jvm.functions.Function2<? super I1, ? super I2, ? extends O> transformer) {
    if ((first instanceof ConstantState) && (second instanceof ConstantState)) {
      return new LazyState(new PairCall(transformer, first, second));
    }
    return new CombinedField<>(first, second, transformer);
  }

  public static final <I, O> Field2<O> transformField(Field2<? extends I> field, kotlin.jvm.functions.Function1<? super I, ? extends O> transformer) {
    return field.map(transformer);
  }

  /**
   * The cast requires the copy from MapsKt.toMutableMap to be a HashMap; anything else throws
   * ClassCastException.
   */
  public static final <K, V> Map<K, V> withoutNullKeys(Map<K, ? extends V> map) {
    Map copy = kotlin.collections.MapsKt.toMutableMap(map);
    ((HashMap) copy).remove(null);
    return copy;
  }

  public static final long nextId() {
    return Counters.counter.incrementAndGet();
  }

  /**
   * The last id handed out by nextId, without taking a new one.
   */
  public static final long currentTick() {
    return Counters.counter.get();
  }

  public static final ObserverRegistry getInstance() {
    return (ObserverRegistry) ObserverRegistry.Companion.defaultRegistry.getValue();
  }

  /**
   * The listener map is read under its own monitor, so writers must lock the same object. The
   * match is by identity, not equals.
   */
  public static boolean isListenerRegistered(ListenerStore store, Object key, ListenerHolder<?> listenerHolder) {
    boolean registered;
    synchronized (store.getListeners()) {
      registered = store.getListeners().get(key) == listenerHolder;
    }
    return registered;
  }

  /**
   * The lock on manager.a and the manager.c flag make the body run once per manager. Later calls
   * return without checking context.
   */
  public static void initializeMobileAds(Context context) {
    MobileAds.initialize(context);
  }

  /**
   * Once the service exists, a new configuration is pushed only when field a or b changed. Before
   * that it is only stored, and initializeMobileAds pushes it.
   */
  public static void setRequestConfiguration(com.google.android.gms.ads.RequestConfiguration configuration) {
    MobileAds.setRequestConfiguration(configuration);
  }

  /**
   * The result is computed on the first call and cached in a static field for the process, so
   * later contexts are not consulted. The fields are unsynchronized, so concurrent first calls may
   * each compute it.
   */
  @TargetApi(20)
  public static boolean isWatch(Context context) {
    PackageManager packageManager = context.getPackageManager();
    if (watchFeature == null) {
      watchFeature = PlatformVersion.isAtLeastKitKatWatch() && packageManager.hasSystemFeature("android.hardware.type.watch");
    }
    return watchFeature;
  }

  /**
   * Below API 24 any watch counts. From 24 on it also needs hasChinaFeature and a false
   * PlatformVersion.isAtLeastO().
   */
  @TargetApi(26)
  public static boolean isRestrictedWatch(Context context) {
    return isWatch(context) && (Build.VERSION.SDK_INT < 24 || hasChinaFeature(context) && !PlatformVersion.isAtLeastO());
  }

  @TargetApi(21)
  public static boolean hasChinaFeature(Context context) {
    if (chinaFeature == null) {
      chinaFeature = PlatformVersion.isAtLeastLollipop() && context.getPackageManager().hasSystemFeature("cn.google");
    }
    return chinaFeature;
  }

  /**
   * Cached like isWatch; both features must be present.
   */
  public static boolean hasServicesUpdater(Context context) {
    if (servicesUpdaterFeature == null) {
      PackageManager packageManager = context.getPackageManager();
      servicesUpdaterFeature = packageManager.hasSystemFeature("com.google.android.feature.services_updater")
              && packageManager.hasSystemFeature("cn.google.services");
    }
    return servicesUpdaterFeature;
  }

  /**
   * @return the guessed MIME type of the stream, or null if it can't be identified.
   */
  public static final String guessContentType(InputStream input)
          throws IOException {
    // URLConnection.guessContentTypeFromStream returns null for streams without mark support, so
    // those reach the check below.
    String mimeType = URLConnection.guessContentTypeFromStream(input);
    if (mimeType != null) {
      return mimeType;
    }
    if (!input.markSupported()) {
      // Can't identify the content type since we don't support mark.
      return null;
    }
    int maxLengthToRead = 16;
    // The mark limit equals the 16 reads below, so reset returns to the start and the caller gets
    // the stream unconsumed. On a stream shorter than 16 bytes the missing reads yield -1, which
    // matches none of the patterns.
    input.mark(maxLengthToRead);
    int b1 = input.read();
    int b2 = input.read();
    int b3 = input.read();
    int b4 = input.read();
    int b5 = input.read();
    int b6 = input.read();
    int b7 = input.read();
    int b8 = input.read();
    int b9 = input.read();
    int b10 = input.read();
    int b11 = input.read();
    int b12 = input.read();
    int b13 = input.read();
    int b14 = input.read();
    int b15 = input.read();
    int b16 = input.read();
    input.reset();
    // "<svg" without BOM
    if (b1 == '<' && b2 == 's' && b3 == 'v' && b4 == 'g') {
      return "image/svg+xml";
    }
    // UTF-8 BOM
    if (b1 == 0xEF && b2 == 0xBB && b3 == 0xBF
            && b4 == '<' && b5 == 's' && b6 == 'v' && b7 == 'g') {
      return "image/svg+xml";
    }
    // UTF-16 BOM 0xFEFF
    if (b1 == 0xFE && b2 == 0xFF
            && b3 == '\0' && b4 == '<' && b5 == '\0' && b6 == 's' && b7 == '\0' && b8 == 'v'
            && b9 == '\0' && b10 == 'g') {
      return "image/svg+xml";
    }
    // UTF-16 BOM 0xFFFE
    if (b1 == 0xFF && b2 == 0xFE
            && b3 == '<' && b4 == '\0' && b5 == 's' && b6 == '\0' && b7 == 'v' && b8 == '\0'
            && b9 == 'g') {
      return "image/svg+xml";
    }
    // UTF-32 BOM 0x0000FEFF
    if (b1 == '\0' && b2 == '\0' && b3 == 0xFE && b4 == 0xFF
            && b5 == '\0' && b6 == '\0' && b7 == '\0' && b8 == '<'
            && b9 == '\0' && b10 == '\0' && b11 == '\0' && b12 == 's'
            && b13 == '\0' && b14 == '\0' && b15 == '\0' && b16 == 'v') {
      return "image/svg+xml";
    }
    // UTF-32 BOM 0xFFFE0000
    if (b1 == 0xFF && b2 == 0xFE && b3 == '\0' && b4 == '\0'
            && b5 == '<' && b6 == '\0' && b7 == '\0' && b8 == '\0'
            && b9 == 's' && b10 == '\0' && b11 == '\0' && b12 == '\0'
            && b13 == 'v' && b14 == '\0' && b15 == '\0' && b16 == '\0') {
      // This shares its first two bytes with the UTF-16 0xFFFE pattern above, but the third byte
      // ('<' there, 0 here) keeps the two apart, so their order doesn't matter.
      return "image/svg+xml";
    }
    return null;
  }

  /**
   * Returns 0 for the same class and a negative count of superclass steps when cls is a subclass
   * of cls2. It returns a positive count when cls2 is a subclass of cls, and null when neither is
   * assignable to the other. Example: (Integer, Number) gives -1, (Number, Integer) gives 1 and
   * (Integer, Object) gives -2.
   */
  public static Integer classDistance(Class<?> cls, Class<?> cls2) {
    if (cls.equals(cls2)) {
      return 0;
    }
    boolean isAssignableFrom = cls2.isAssignableFrom(cls);
    boolean isAssignableFrom2 = cls.isAssignableFrom(cls2);
    if (isAssignableFrom || isAssignableFrom2) {
      if (isAssignableFrom) {
        Integer distance = cls.getSuperclass() == null ? null : classDistance(cls.getSuperclass(), cls2);
        return distance == null ? -1 : distance.intValue() - 1;
      } else if (!isAssignableFrom2) {
        return null;
      } else {
        Integer distance = cls2.getSuperclass() == null ? null : classDistance(cls, cls2.getSuperclass());
        return distance == null ? 1 : distance.intValue() + 1;
      }
    } else {
      return null;
    }
  }

  /**
   * Example: 1 divided by a factor of 3 has no exact decimal, so the first divide throws and the
   * result is rounded to 34 significant digits. A zero factor throws ArithmeticException from both
   * divides, and the second one propagates.
   */
  public static <UT extends UnitBase<UT>> Quantity<UT> divideQuantity(Unit<UT> unit, BigDecimal value) {
    BigDecimal factor = unit.getFactor();
    BigDecimal result;
    try {
      result = value.divide(factor, MathContext.UNLIMITED);
    } catch (ArithmeticException e) {
      // The exact quotient has no terminating decimal expansion.
      result = value.divide(factor, MathContext.DECIMAL128);
    }
    return unit.toExactQuantity(result);
  }

  /**
   * Only the first two DisplayType constants are handled: ordinal 0 (ABBREVIATION) formats the
   * unit abbreviated, ordinal 1 (FULL_NAME) in full, and any other throws.
   */
  public static String formatQuantity(UnitLocalizer localizer, String formattedValue, BigDecimal quantity, Unit<?> unit, FormatOptions.DisplayType type) {
    int ordinal = type.ordinal();
    String formattedUnit;
    if (ordinal != 0) {
      if (ordinal != 1) {
        throw new kotlin.NoWhenBranchMatchedException();
      }
      formattedUnit = unit.formatFull(quantity, localizer);
    } else {
      formattedUnit = unit.formatAbbreviated(quantity, localizer);
    }
    return localizer.joinValueAndUnit(formattedValue, formattedUnit);
  }

  /**
   * Integral boxes go through longValue and stay exact. Float and Double use the double
   * constructor, which keeps the exact binary value: 0.1f gives 0.100000001490116119384765625, not
   * 0.1. NaN and infinities make that constructor throw NumberFormatException. Any other Number is
   * parsed from its toString.
   */
  public static BigDecimal toBigDecimal(Number number) {
    if (number instanceof BigDecimal) {
      return (BigDecimal) number;
    }
    if (number instanceof BigInteger) {
      return new BigDecimal((BigInteger) number);
    }
    if (!(number instanceof Byte) && !(number instanceof Short) && !(number instanceof Integer)
            && !(number instanceof Long)) {
      if (!(number instanceof Float) && !(number instanceof Double)) {
        try {
          return new BigDecimal(number.toString());
        } catch (NumberFormatException e) {
          throw new RuntimeException("The given number (\"" + number + "\" of class "
                  + number.getClass().getName() + ") does not have a parsable string representation", e);
        }
      }
      return new BigDecimal(number.doubleValue());
    }
    return new BigDecimal(number.longValue());
  }

  /**
   * Copies all bytes from an <code>InputStream</code> to an <code>OutputStream</code> using an internal buffer.
   *
   * @param input the <code>InputStream</code> to read from
   * @param output the <code>OutputStream</code> to write to
   * @param close whether to close both streams afterwards
   * @return the number of bytes copied
   * @throws IOException In case of an I/O problem
   */
  @Deprecated
  public static long copyStream(InputStream input, OutputStream output, boolean close) throws IOException {
    // When close is set, both streams are closed on failure and on success. Close errors are
    // swallowed and the original failure is rethrown. The count is a long, so copies over 2 GB
    // don't wrap.
    byte[] buffer = new byte[1024];
    long count = 0;
    try {
      int n;
      while ((n = input.read(buffer, 0, buffer.length)) != -1) {
        count += n;
        output.write(buffer, 0, n);
      }
    } catch (Throwable t) {
      if (close) {
        if (input != null) {
          try {
            input.close();
          } catch (IOException ioe) {
            // ignore
          }
        }
        if (output != null) {
          try {
            output.close();
          } catch (IOException ioe) {
            // ignore
          }
        }
      }
      throw t;
    }
    if (close) {
      try {
        input.close();
      } catch (IOException ioe) {
        // ignore
      }
      if (output != null) {
        try {
          output.close();
        } catch (IOException ioe) {
          // ignore
        }
      }
    }
    return count;
  }

  /**
   * first must be as long as second or exactly one char longer, and characters alternate starting
   * with first. Example: "ace" and "bd" give "abcde".
   */
  public static String interleave(String first, String second) {
    int lengthDifference = first.length() - second.length();
    if (lengthDifference < 0 || lengthDifference > 1) {
      throw new IllegalArgumentException("Invalid input received");
    }
    int length = first.length();
    int capacity = second.length() + length;
    StringBuilder builder = new StringBuilder(capacity);
    for (int i = 0; i < first.length(); i++) {
      builder.append(first.charAt(i));
      if (second.length() > i) {
        builder.append(second.charAt(i));
      }
    }
    return builder.toString();
  }

  /**
   * The pid goes in the high 32 bits and the identity hash of the lock in the low 32. A null or
   * empty suffix leaves the key as it is.
   */
  public static String getWakeLockKey(PowerManager.WakeLock lock, String suffix) {
    String key = String.valueOf((long) android.os.Process.myPid() << 32
            | System.identityHashCode(lock));
    String tag = String.valueOf(TextUtils.isEmpty(suffix) ? "" : suffix);
    if (tag.length() != 0) {
      return key.concat(tag);
    }
    return new String(key);
  }

  public static <K, V> LinkedHashMap<K, V> linkedMapOf(K key, V value) {
    LinkedHashMap<K, V> map = new LinkedHashMap<>(1);
    map.put(key, value);
    return map;
  }

  /**
   * Insertion order is kept. A repeated key keeps its first position and takes the later value.
   */
  public static <K, V> LinkedHashMap<K, V> linkedMapOf(K key1, V value1, K key2, V value2) {
    LinkedHashMap<K, V> map = new LinkedHashMap<>(2);
    map.put(key1, value1);
    map.put(key2, value2);
    return map;
  }

  public static <K, V> LinkedHashMap<K, V> linkedMapOf(K key1, V value1, K key2, V value2, K key3, V value3) {
    LinkedHashMap<K, V> map = new LinkedHashMap<>(3);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    return map;
  }

  public static String prefixTag(String tag) {
    return "TransportRuntime." + tag;
  }

  // Follows redirects reported by the response, for at most the given number of attempts.
  public static <TInput, TResult, TException extends Throwable>
  TResult sendWithRedirects(
          int retries,
          TInput request,
          com.google.android.datatransport.runtime.retries.Function<TInput, TResult, TException> clientMethod,
          com.google.android.datatransport.runtime.retries.RetryStrategy<TInput, TResult> shouldRetry)
          throws TException {
    // retries below 1 means a single call with no redirect handling. Otherwise at most retries
    // calls are made, and the last response is returned even if it still names a redirect.
    // Example: retries 3 against a server that redirects every time gives exactly three calls.
    return com.google.android.datatransport.runtime.retries.Retries.retry(retries, request, clientMethod, shouldRetry);
  }

  public static void logDebug(String tag, String format, Object arg) {
    Log.d(prefixTag(tag), String.format(format, arg));
  }

  public static void logDebugFormatted(String tag, String format, Object... args) {
    Log.d(prefixTag(tag), String.format(format, args));
  }

  public static void logError(String tag, String message, Throwable th) {
    Log.e(prefixTag(tag), message, th);
  }

  public static void logInfo(String tag, String message) {
    Log.i(prefixTag(tag), message);
  }

  /**
   * Checks whether two nullable objects are equal.
   *
   * @param obj1 First object to compare, nullable.
   * @param obj2 Second object to compare, nullable.
   * @return Whether they are equal
   */
  public static boolean nullSafeEquals(Object obj1, Object obj2) {
    if (obj1 == null) return obj2 == null;
    return obj1.equals(obj2);
  }

  /**
   * Calculates a distance between two points.
   *
   * @param x1 First point's X coordinate.
   * @param x2 Second point's X coordinate.
   * @param y1 First point's Y coordinate.
   * @param y2 Second point's Y coordinate.
   * @return Distance between the two points.
   */
  public static double distanceBetween(double x1, double x2, double y1, double y2) {
    // Both x coordinates come first: (0, 3, 0, 4) gives 5.
    return distance(x1 - x2, y1 - y2);
  }

  /**
   * Calculates a distance of a given vector.
   *
   * @param dx Vector's projection length on X axis.
   * @param dy Vector's projection length on Y axis.
   * @return Length of the vector.
   */
  public static double distance(double dx, double dy) {
    return Math.sqrt(dx * dx + dy * dy);
  }

  /**
   * Compares two float values, ordering -0.0f before 0.0f and NaN after all other values.
   *
   * @param first the first float to compare
   * @param second the second float to compare
   * @return a negative integer, zero, or a positive integer as {@code first} is less than, equal to,
   * or greater than {@code second}.
   */
  @Deprecated
  public static int compareFloats(float first, float second) {
    // Every comparison with NaN is false, so NaN operands fall past the first two tests.
    if (first > second) {
      return 1;
    }
    if (second > first) {
      return -1;
    }
    if (first == second && 0.0f != first) {
      // -0.0f is greater than 0.0f even though == says they are the same.
      return 0;
    }
    // Deal with NaNs and -0.0f
    if (Float.isNaN(first)) {
      if (Float.isNaN(second)) {
        return 0;
      }
      return 1;
    } else if (Float.isNaN(second)) {
      return -1;
    } else {
      // Both are zeros; the sign bit decides.
      return (Float.floatToRawIntBits(first) >> 31) - (Float.floatToRawIntBits(second) >> 31);
    }
  }

  /**
   * For a long-form header, readSize consumes the extra size int first, so the jump starts at the
   * payload either way.
   */
  public static void skipField(Parcel in, int header) {
    int size = readSize(in, header);
    in.setDataPosition(in.dataPosition() + size);
  }

  /**
   * Constrains a value to not exceed a maximum and minimum value.
   *
   * @param low the lower limit of the range
   * @param high the upper limit of the range
   * @param amount the value to constrain
   * @return the clamped value
   */
  public static float clampFloat(float low, float high, float amount) {
    // NaN maps to low. low is not checked against high, and if low > high a finite amount always
    // gives low.
    if (Float.isInfinite(amount)) {
      return amount == Float.POSITIVE_INFINITY ? high : low;
    } else if (Float.isNaN(amount)) {
      return low;
    } else {
      return Math.max(low, Math.min(high, amount));
    }
  }

  /**
   * Constrains a value to not exceed a maximum and minimum value.
   *
   * @param low the lower limit of the range
   * @param high the upper limit of the range
   * @param amount the value to constrain
   * @return the clamped value
   */
  public static double clampDouble(double low, double high, double amount) {
    // Same rules as clampFloat.
    if (Double.isInfinite(amount)) {
      return amount == Double.POSITIVE_INFINITY ? high : low;
    } else if (Double.isNaN(amount)) {
      return low;
    } else {
      return Math.max(low, Math.min(high, amount));
    }
  }

  /**
   * Constrains a value to not exceed a maximum and minimum value.
   *
   * @param low the lower limit of the range
   * @param high the upper limit of the range
   * @param amount the value to constrain
   * @return the clamped value
   */
  public static int clampInt(int low, int high, int amount) {
    // If low > high the result is always low.
    return Math.max(low, Math.min(high, amount));
  }

  /**
   * Linearly interpolate between two values
   *
   * @param start The first value
   * @param stop The second value
   * @param fraction The fraction between the first value and the second one
   * @return the mix of start and end
   * @throws IllegalArgumentException if fraction is &lt; 0 or &gt; 1
   */
  public static float lerp(float start, float stop, float fraction) {
    // A NaN fraction fails both comparisons, passes this check and returns NaN.
    if (fraction < 0 || fraction > 1) {
      throw new IllegalArgumentException("progress must be between 0 and 1, " + fraction + " given!");
    }
    return (stop - start) * fraction + start;
  }

  /**
   * Compares two objects for equality where either one or both objects may be {@code null}.
   *
   * @param o1 an object.
   * @param o2 an object to be compared with {@code o1}.
   * @return {@code true} if the objects are the same object, or are both {@code null} or are equal
   * according to {@link Object#equals(Object)}.
   */
  public static boolean equalsOrBothNull(Object o1, Object o2) {
    // Gives the same result as nullSafeEquals, with an identity check first.
    return (o1 == o2) || (o1 != null && o1.equals(o2));
  }

  /**
   * A null array counts as empty, and a null value matches a null element.
   */
  public static <T> boolean contains(T[] array, T value) {
    int length = array != null ? array.length : 0;
    int index = 0;
    while (true) {
      if (index >= length) {
        index = -1;
        break;
      }
      if (equalsOrBothNull(array[index], value)) {
        break;
      }
      index++;
    }
    return index >= 0;
  }

  public static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  /** Returns value, or throws a NullPointerException naming the parameter when it is null. */
  public static <T> T requireNonNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
    return value;
  }

  public static com.google.android.gms.common.internal.Objects.ToStringHelper toStringHelper(Object instance) {
    return com.google.android.gms.common.internal.Objects.toStringHelper(instance);
  }

  /**
   * After this the position is at the payload, as in skipField. Any size other than size throws,
   * with the actual size also shown in hex.
   */
  public static void enforceExpectedSize(Parcel in, int header, int size) {
    int actualSize = readSize(in, header);
    if (actualSize != size) {
      String actualHexSize = Integer.toHexString(actualSize);
      throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(
              "Expected size " + size + " got " + actualSize + " (0x" + actualHexSize + ")", in);
    }
  }

  public static void enforceSizeEquals(Parcel in, int actualSize, int expectedSize) {
    if (actualSize != expectedSize) {
      String actualHexSize = Integer.toHexString(actualSize);
      throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Expected size " + expectedSize + " got " + actualSize + " (0x" + actualHexSize + ")", in);
    }
  }

  /**
   * Any nonzero int reads as true; writeBoolean writes 1 or 0.
   */
  public static boolean readBoolean(Parcel in, int header) {
    enforceExpectedSize(in, header, 4); // Should be 4 bytes of data
    return in.readInt() != 0;
  }

  /**
   * Returns the absolute position where the object's payload ends, to be compared with the
   * position once reading is done.
   */
  public static int readObjectHeader(Parcel in) {
    final int header = in.readInt();
    final int size = ParcelUtil.readSize(in, header);
    final int start = in.dataPosition();
    // 20293 (0x4F45) marks the start of an object.
    if ((header & 0xffff) != 20293) {
      throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Expected object header. " + "Got 0x"
              + Integer.toHexString(header), in);
    }
    // end < start catches int overflow or a negative size from a long-form header. An end past
    // dataSize means the size claims more bytes than the parcel holds.
    final int end = size + start;
    if (end < start || end > in.dataSize()) {
      throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Size read is invalid start=" + start + " end=" + end, in);
    }
    return end;
  }

  public static int readInt(Parcel in, int header) {
    enforceExpectedSize(in, header, 4); // Should be 4 bytes of data
    return in.readInt();
  }

  public static void writeBoolean(Parcel out, int header, boolean val) {
    writeInt(out, header, val ? 1 : 0);
  }

  public static void writeInt(Parcel out, int header, int val) {
    writeHeader(out, header, 4); // Write 4 bytes of data (int)
    out.writeInt(val);
  }

  /**
   * The header is ORed in unshifted, so it must fit in the low 16 bits or it spills into the size
   * half. Example: field 3 with 8 bytes writes 0x00080003, and with 70000 bytes it writes
   * 0xffff0003 followed by 70000.
   */
  public static void writeHeader(Parcel out, int header, int fieldSize) {
    // Sizes of 65535 and more are written as a separate int after the header.
    if (fieldSize >= 65535) {
      out.writeInt(header | 0xffff0000);
      out.writeInt(fieldSize);
    } else {
      out.writeInt(header | fieldSize << 16);
    }
  }

  /**
   * Reserves a long-form header for an object; the return value goes to finishObjectHeader once
   * the object is written.
   */
  public static int beginObjectHeader(Parcel parcel) {
    // Keep space for the size field.
    return writePlaceholderHeader(parcel, 20293);
  }

  /**
   * This always uses the long form, so the size can be patched in later whatever it turns out to
   * be. The return value is the position just past the zero size int, where the payload starts;
   * pass it to finishObjectHeader.
   */
  public static int writePlaceholderHeader(Parcel out, int header) {
    out.writeInt(header | 0xffff0000);
    out.writeInt(0);
    return out.dataPosition();
  }

  /**
   * start must be the value returned by writePlaceholderHeader, with the size int 4 bytes before
   * it. The size counts payload bytes only: start 8 and end 20 write 12 at position 4. The
   * position is put back at the end so writing continues after the payload.
   */
  public static void finishObjectHeader(Parcel out, int start) {
    final int curPos = out.dataPosition();
    final int size = curPos - start;
    // Backpatch the placeholder header with the size.
    out.setDataPosition(start - 4);
    out.writeInt(size);
    out.setDataPosition(curPos);
  }

  public static void writeParcelable(
          Parcel out, int fieldId, Parcelable data, int flags, boolean allowNull) {
    // With allowNull unset, a null writes nothing and the field is simply absent. With it set, a
    // zero-size header is written, which the readers return as null.
    if (data == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    // Setup space for the field header.
    int startPos = writePlaceholderHeader(out, fieldId);
    data.writeToParcel(out, flags);
    finishObjectHeader(out, startPos);
  }

  public static void writeString(Parcel out, int fieldId, String val, boolean allowNull) {
    if (val == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, fieldId);
    out.writeString(val);
    finishObjectHeader(out, startPos);
  }

  @Deprecated
  public static float readFloat(Parcel in, int header) {
    enforceExpectedSize(in, header, 4); // Floats are 4 bytes
    return in.readFloat();
  }

  public static void writeFloat(Parcel out, int header, float val) {
    writeHeader(out, header, 4); // Write 4 bytes of data (float)
    out.writeFloat(val);
  }

  /**
   * Writes the element count, then each array in turn, all inside one field.
   */
  public static void writeByteArrayMatrix(Parcel out, int fieldId, byte[][] values, boolean allowNull) {
    if (values == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    int headerPosition = writePlaceholderHeader(out, fieldId);
    int length = values.length;
    out.writeInt(length);
    for (int i = 0; i < length; i++) {
      out.writeByteArray(values[i]);
    }
    finishObjectHeader(out, headerPosition);
  }

  /**
   * Size 0 is how a null written with allowNull set comes back, so null is returned without
   * reading. After the read the position is forced to start + size, which skips any extra bytes in
   * the field so the next header is read from the right place. The other readers below follow the
   * same two rules.
   */
  public static int[] readIntArray(Parcel in, int header) {
    int size = readSize(in, header);
    int start = in.dataPosition();
    if (size == 0) {
      return null;
    }
    int[] entries = in.createIntArray();
    in.setDataPosition(start + size);
    return entries;
  }

  public static void writeIntArray(Parcel out, int header, int[] values, boolean allowNull) {
    if (values == null) {
      if (allowNull) {
        writeHeader(out, header, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, header);
    out.writeIntArray(values);
    finishObjectHeader(out, startPos);
  }

  public static ArrayList<String> readStringList(Parcel in, int header) {
    int size = readSize(in, header);
    int start = in.dataPosition();
    if (size == 0) {
      return null;
    }
    ArrayList<String> entries = in.createStringArrayList();
    in.setDataPosition(start + size);
    return entries;
  }

  public static byte[][] readByteArrayMatrix(Parcel in, int header) {
    int readSize = readSize(in, header);
    int dataPosition = in.dataPosition();
    if (readSize == 0) {
      return null;
    }
    // A negative count makes the array allocation throw NegativeArraySizeException.
    int readInt = in.readInt();
    byte[][] values = new byte[readInt][];
    for (int i = 0; i < readInt; i++) {
      values[i] = in.createByteArray();
    }
    in.setDataPosition(dataPosition + readSize);
    return values;
  }

  public static byte[] readByteArray(Parcel in, int fieldId) {
    int fieldLen = readSize(in, fieldId);
    int startPos = in.dataPosition();
    if (fieldLen == 0) {
      return null;
    }
    byte[] val = in.createByteArray();
    in.setDataPosition(startPos + fieldLen);
    return val;
  }

  public static void writeByteArray(Parcel out, int fieldId, byte[] val, boolean allowNull) {
    if (val == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, fieldId);
    out.writeByteArray(val);
    finishObjectHeader(out, startPos);
  }

  /**
   * Read a {@code String[]} from the {@link Parcel} where {@code in} is at the position of
   * the {@code String[]} field.
   *
   * @param in the {@code Parcel} to read the {@code String[]}.
   * @return the {@code String[]} read from the {@code Parcel}.
   */
  public static String[] readStringArray(Parcel in, int header) {
    int size = readSize(in, header);
    int start = in.dataPosition();
    if (size == 0) {
      return null;
    }
    String[] entries = in.createStringArray();
    in.setDataPosition(start + size);
    return entries;
  }

  public static IBinder readStrongBinder(Parcel in, int header) {
    int fieldSize = readSize(in, header);
    int startPos = in.dataPosition();
    if (fieldSize == 0) {
      return null;
    }
    IBinder binder = in.readStrongBinder();
    in.setDataPosition(startPos + fieldSize);
    return binder;
  }

  public static <T extends Parcelable> T readParcelable(
          Parcel in, int header, Parcelable.Creator<T> creator) {
    int size = readSize(in, header);
    int start = in.dataPosition();
    if (size == 0) {
      return null;
    }
    T entry = creator.createFromParcel(in);
    in.setDataPosition(start + size);
    return entry;
  }

  public static void writeStrongBinder(Parcel out, int header, IBinder binder, boolean allowNull) {
    if (binder == null) {
      if (allowNull) {
        writeHeader(out, header, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, header);
    out.writeStrongBinder(binder);
    finishObjectHeader(out, startPos);
  }

  public static String readString(Parcel in, int header) {
    int size = readSize(in, header);
    int start = in.dataPosition();
    if (size == 0) {
      return null;
    }
    String entry = in.readString();
    in.setDataPosition(start + size);
    return entry;
  }

  public static <T> T[] readTypedArray(Parcel in, int header, Parcelable.Creator<T> creator) {
    int size = readSize(in, header);
    int start = in.dataPosition();
    if (size == 0) {
      return null;
    }
    T[] entries = in.createTypedArray(creator);
    in.setDataPosition(start + size);
    return entries;
  }

  public static void writeBundle(Parcel out, int fieldId, Bundle bundle, boolean allowNull) {
    if (bundle == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, fieldId);
    out.writeBundle(bundle);
    finishObjectHeader(out, startPos);
  }

  public static Bundle readBundle(Parcel in, int fieldId) {
    int fieldLen = readSize(in, fieldId);
    int startPos = in.dataPosition();
    if (fieldLen == 0) {
      return null;
    }
    Bundle val = in.readBundle();
    in.setDataPosition(startPos + fieldLen);
    return val;
  }

  public static <T extends Parcelable> void writeNestedParcelable(
          Parcel out, T parcelable, int flags) {
    // Unlike writePlaceholderHeader, this writes a bare size int with no field header, and the 1
    // is overwritten below. The size written excludes the size int itself.
    int sizePos = out.dataPosition();
    // Placeholder, replaced by the size below
    out.writeInt(1);
    int startPos = out.dataPosition();
    parcelable.writeToParcel(out, flags);
    // Backpatch the field size
    int endPos = out.dataPosition();
    out.setDataPosition(sizePos);
    out.writeInt(endPos - startPos);
    out.setDataPosition(endPos);
  }

  public static <T extends Parcelable> void writeParcelableArray(Parcel out, int header, T[] entities, int flags, boolean allowNull) {
    if (entities == null) {
      if (allowNull) {
        writeHeader(out, header, 0);
      }
      return;
    }

    int startPos = writePlaceholderHeader(out, header);
    final int len = entities.length;
    out.writeInt(len);
    for (int i = 0; i < len; i++) {
      T item = entities[i];
      // A 0 in the size slot stands for a null element.
      if (item == null) {
        out.writeInt(0);
      } else {
        writeNestedParcelable(out, item, flags);
      }
    }
    finishObjectHeader(out, startPos);
  }

  public static void writeStringArray(Parcel out, int fieldId, String[] val, boolean allowNull) {
    if (val == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, fieldId);
    out.writeStringArray(val);
    finishObjectHeader(out, startPos);
  }

  public static void writeStringList(Parcel out, int fieldId, List<String> list, boolean allowNull) {
    if (list == null) {
      if (allowNull) {
        writeHeader(out, fieldId, 0);
      }
      return;
    }
    int startPos = writePlaceholderHeader(out, fieldId);
    out.writeStringList(list);
    finishObjectHeader(out, startPos);
  }

  public static void writeLong(Parcel out, int fieldId, long val) {
    writeHeader(out, fieldId, 8); // Write 8 bytes of data (long)
    out.writeLong(val);
  }

  /**
   * The low 16 bits of a header carry the field id and the high 16 bits the payload size. A high
   * half of 0xffff selects the long form written by writeHeader and writePlaceholderHeader. In
   * that case this reads one more int from the parcel.
   */
  public static int readSize(Parcel in, int header) {
    // A size of 0xffff in the header means the real size follows as a separate int.
    if ((header & 0xffff0000) != 0xffff0000) {
      // Short form example: header 0x00080003 gives size 8 for field 3. The mask keeps sizes of
      // 0x8000 and above from coming out negative after the sign-extending shift.
      return (header >> 16) & 0xffff;
    } else {
      return in.readInt();
    }
  }

  /**
   * Throws unless the position is exactly startPos, so reading too few bytes fails as well as
   * reading too many.
   */
  public static void checkOverread(Parcel in, int startPos) {
    if (in.dataPosition() != startPos) {
      throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Overread allowed size end=" + startPos, in);
    }
  }

  public static long readLong(Parcel in, int header) {
    enforceExpectedSize(in, header, 8); // Should be 8 bytes of data
    return in.readLong();
  }
}
