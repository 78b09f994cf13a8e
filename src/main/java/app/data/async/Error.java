/*
 * Represents a failed load as a NotLoaded state that carries an optional message, description and
 * retry callback. clearEmpty and copyAs turn any value into a plain Error, and an error with all
 * three fields null becomes the shared Signal.EMPTY_ERROR. mergeErrors folds a list of errors into
 * one and keeps only the fields that every input agrees on. Equality and hashing use the three
 * fields and the exact runtime class, so a subclass never equals a plain Error with the same
 * fields.
 */
package app.data.async;

import app.dataflow.Field2;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 読み込みでエラーが発生したことを表すデータ。<br/>
 * エラーメッセージ、エラーの説明、リトライ処理を持ちます。
 */
public class Error<T> extends NotLoaded<T> {

    /** エラーメッセージ。 */
    public final String message;

    /** エラーの説明。 */
    public final String description;

    /** リトライコールバック。nullの時はリトライできない。 */
    public final Function0<Unit> onRetry;

    /**
     * 同じ内容を持つErrorを返す。サブクラスの場合はErrorに変換し、
     * 全ての値がnullの場合は共通の空のエラーを返す。
     */
    public <O> Error<O> clearEmpty() {

        // Only an instance of exactly Error is returned unchanged, so a subclass is never handed
        // back as itself.
        if (this.getClass() == Error.class) {

            //noinspection unchecked
            return (Error<O>) this;

        } else if (message == null && description == null && onRetry == null) {

            return Signal.EMPTY_ERROR;

        } else {

            // Copies the three fields into a plain Error and drops the subclass type and anything
            // the subclass adds.
            return new Error<>(message, description, onRetry);

        }
    }

    public Error(String message, String description, Function0<Unit> onRetry) {
        super();
        this.message = message;
        this.description = description;
        this.onRetry = onRetry;
    }

    /**
     * 複数のエラーを一つのエラーにまとめる。
     *
     * エラーが一つだけでonRetryがnullの場合は、そのエラーをそのまま返す。
     *
     * null以外のメッセージが全て同じである場合だけ、それをメッセージとして使用する。
     * descriptionも同様だが、メッセージが決まらない場合はnullになる。
     *
     * onRetryがnullで、いずれかのエラーがonRetryを持つ場合は、
     * 全てのエラーのonRetryを順に呼び出すリトライ処理を設定する。
     */
    public Error<T> mergeErrors(List<? extends Error<? extends T>> errors, Function0<Unit> onRetry) {
        // A single error is reused as is only when no override retry is given. With an override,
        // even one error goes through the merge below. Example: one error with retry r, merged
        // with onRetry s, gives a new Error with that error's message and description and retry s.
        if (errors.size() == 1 && onRetry == null) {

            //noinspection unchecked
            return (Error<T>) CollectionsKt.single(errors);

        } else {

            String message = null;
            // Null messages are skipped, the first non-null message is kept, and a later different
            // message clears it and stops the loop. Example: [null, "A", "A"] gives "A", and ["A",
            // null, "B"] gives null.
            for (int i = 0, size = errors.size(); i < size; i++) {
                String m = errors.get(i).message;
                if (m != null) {
                    if (message != null && !Intrinsics.areEqual(message, m)) {
                        message = null;
                        break;
                    } else {
                        message = m;
                    }
                }
            }

            String description = null;
            // The description is merged only when a common message was found, using the same rule.
            // So messages "A" and "B" give no description even when every description matches.
            if (message != null) {
                for (int i = 0, size = errors.size(); i < size; i++) {
                    String d = errors.get(i).description;
                    if (d != null) {
                        if (description != null && !Intrinsics.areEqual(description, d)) {
                            description = null;
                            break;
                        } else {
                            description = d;
                        }
                    }
                }
            }

            // A retry supplied by the caller wins over the inputs' retries. A combined retry is
            // built only when that parameter is null.
            if (onRetry == null) {
                if (errors.isEmpty() || !CollectionsKt.any(errors, (e) -> e.onRetry != null)) {
                    onRetry = null;
                } else {
                    final List<? extends Error<? extends T>> es = errors;
                    // The combined retry reads the captured list each time it runs and calls every
                    // non-null retry in list order. A retry that throws stops the ones after it.
                    onRetry = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            for (Error e : es) {
                                //noinspection unchecked
                                Function0<Unit> r = (Function0<Unit>) e.onRetry;
                                if (r != null) {
                                    r.invoke();
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    };
                }
            }

            // An empty list with no retry reaches this point with all three fields null, so the
            // shared empty error is returned.
            if (message == null && description == null && onRetry == null) {

                return Signal.EMPTY_ERROR;

            } else {

                return new Error<>(message, description, onRetry);

            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Field2<Error<T>> asFlow() {
        return (Field2<Error<T>>) (Field2) super.asFlow();
    }

    @Override
    public NotLoaded copyAs() {
        return clearEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!getClass().equals(o.getClass())) {
            return false;
        }

        Error<?> error = (Error<?>) o;

        // Retry callbacks are compared with their own equals, so two errors with the same text but
        // different callback objects may be unequal.
        return Intrinsics.areEqual(message, error.message)
                && Intrinsics.areEqual(description, error.description)
                && Intrinsics.areEqual(onRetry, error.onRetry);
    }

    /** リトライコールバックがあれば呼び出す。 */
    public final void notifyError() {
        if (onRetry != null) {
            onRetry.invoke();
        }
    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (onRetry != null ? onRetry.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The retry callback is left out of the text.
        return "Error(message=" + message + ", description=" + description + ')';
    }
}
