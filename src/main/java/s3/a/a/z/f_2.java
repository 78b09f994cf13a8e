package s3.a.a.z;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import app.util.CommonHelpers;
import s3.a.a.s;

public abstract class f_2 {

    public abstract s a(s3.a.a.e instant);

    public abstract d b(s3.a.a.g formatter);

    public abstract List<s> c(s3.a.a.g formatter);

    public abstract boolean d(s3.a.a.e instant);

    public abstract boolean e();

    public abstract boolean f(s3.a.a.g formatter, s offsetHint);

    /**
     * Holds a single value l and answers with it for every instant and formatter. b() always gives
     * null, d() always false, and e() always true.
     */
    public static final class a extends f_2 implements Serializable {

        public final s l;

        public a(s l) {
            this.l = l;
        }

        @Override
        public s a(s3.a.a.e instant) {
            return this.l;
        }

        @Override
        public d b(s3.a.a.g formatter) {
            // Callers of b() must accept null from this implementation.
            return null;
        }

        @Override
        public List<s> c(s3.a.a.g formatter) {
            return Collections.singletonList(this.l);
        }

        @Override
        public boolean d(s3.a.a.e instant) {
            return false;
        }

        @Override
        public boolean e() {
            return true;
        }

        @Override
        public boolean f(s3.a.a.g formatter, s offsetHint) {
            // True only when the hint equals l; a null hint gives false as long as l's equals
            // handles null.
            return this.l.equals(offsetHint);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof f_2.a) {
                return this.l.equals(((f_2.a) obj).l);
            }
            // Besides another a with an equal l, this also equals a b whose e() is true and whose
            // a(s3.a.a.e.n) equals l.
            if (!(obj instanceof b)) {
                return false;
            }
            b other = (b) obj;
            if (!other.e() || !this.l.equals(other.a(s3.a.a.e.n))) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int m = this.l.m;
            return m + 31 ^ (m + 31 ^ 1 ^ 1) ^ 1;
        }

        @Override
        public String toString() {
            return CommonHelpers.newBuilderWith("FixedRules:")
                    .append(this.l)
                    .toString();
        }
    }
}
