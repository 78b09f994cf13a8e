/*
 * Pairs a non-null User with a data value of any type; both fields are final. Each transform
 * carries the same user forward: withData swaps the value directly, tagData wraps every value an
 * Observable emits, and flatMapData tags the Observable that a function builds from the data.
 * Equality and hashing use both fields, so pairs can serve as set or map keys.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaggedData<T> {
  public final User user;
  public final T data;

  public TaggedData(User user, T data) {
    Intrinsics.checkNotNullParameter(user, "user");
    this.user = user;
    this.data = data;
  }

  /**
   * The function sees only the data, never the user; the Observable it returns is what gets
   * tagged.
   */
  public final <E> Observable<TaggedData<E>> flatMapData(Function1<? super T, ? extends Observable<? extends E>> flatFunction) {
    Intrinsics.checkNotNullParameter(flatFunction, "f");
    return ViewUtils.tagObservable(flatFunction.invoke(data), user);
  }

  public final <N> TaggedData<N> withData(N data) {
    return new TaggedData<>(user, data);
  }

  public final <N> Observable<TaggedData<N>> tagData(Observable<? extends N> observable) {
    Intrinsics.checkNotNullParameter(observable, "data");
    // A local class lets invoke reach the enclosing instance through TaggedData.this and reuse its
    // user for every emitted value.
    class TaggingFunction extends Lambda<TaggedData<? extends N>> implements Function2<WorkContext, N, TaggedData<? extends N>> {
      TaggingFunction() {
        super(2);
      }

      public TaggedData<? extends N> invoke(WorkContext workContext, N value) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        TaggedData taggedData = TaggedData.this;
        return new TaggedData(taggedData.user, value);
      }
    }
    return observable.mapTo((Function2) new TaggingFunction());
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof TaggedData) {
        TaggedData taggedData = (TaggedData) obj;
        if (Intrinsics.areEqual(this.user, taggedData.user) && Intrinsics.areEqual(this.data, taggedData.data)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int i = 0;
    // For example, a user hashing to 2 and data hashing to 5 give 2*31+5 = 67; null data adds 0,
    // giving 62. Large products wrap in int arithmetic.
    int hashCode = (this.user != null ? this.user.hashCode() : 0) * 31;
    T t = this.data;
    if (t != null) {
      i = t.hashCode();
    }
    return hashCode + i;
  }

  @Override
  public String toString() {
    StringBuilder builder = CommonHelpers.newBuilderWith("TaggedData(user=").append(this.user).append(", data=").append(this.data).append(")");
    return builder.toString();
  }
}
