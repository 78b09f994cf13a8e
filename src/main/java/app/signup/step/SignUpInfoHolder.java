/*
 * Holds the values the user enters across the sign-up steps, each as a mutable observable field
 * that starts as null. Steps bind their widgets to these fields, so data entered in one step
 * remains available to the others and to the final request. The birthdate is not stored directly:
 * it is derived from the year, month and day fields through BirthdateCombiner, then split into a
 * date field and a precision field.
 */
package app.signup.step;

import com.syvorix.android.femaentities.entities.Sex;

import app.ui.util.CalendarUnit;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.PairFirstFunction;
import app.dataflow.operators.PairSecondFunction;

import kotlin.Pair;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

public final class SignUpInfoHolder {
    
    public final MutableField<String> username;
    public final MutableField<String> email;
    public final MutableField<String> password;
    public final MutableField<Integer> year;
    public final MutableField<Month> month;
    public final MutableField<Integer> dayOfMonth;
    public final MutableField<String> firstName;
    public final MutableField<Sex.StaticSex> sex;
    public final Field2<Pair<LocalDate, CalendarUnit>> birthdate;
    public final Field2<LocalDate> birthdateValue;
    public final Field2<CalendarUnit> birthdatePrecision;
    
    public SignUpInfoHolder() {
        
        MutableField.Companion companion = MutableField.Companion;
        // Every field starts empty; steps treat null as not yet entered.
        this.username = new MutableState<>(null);
        MutableField.Companion companion1 = MutableField.Companion;
        this.email = new MutableState<>(null);
        MutableField.Companion companion2 = MutableField.Companion;
        this.password = new MutableState<>(null);
        MutableField.Companion companion3 = MutableField.Companion;
        this.year = new MutableState<>(null);
        MutableField.Companion companion4 = MutableField.Companion;
        this.month = new MutableState<>(null);
        MutableField.Companion companion5 = MutableField.Companion;
        this.dayOfMonth = new MutableState<>(null);
        MutableField.Companion companion6 = MutableField.Companion;
        this.firstName = new MutableState<>(null);
        MutableField.Companion companion7 = MutableField.Companion;
        this.sex = new MutableState<>(null);
        // The birthdate together with the precision the user entered it with
        Field2[] fieldArr = {this.year, this.month, this.dayOfMonth};
        BirthdateCombiner combiner = new BirthdateCombiner();
        // The combined field is built from these three fields, so it is never set directly.
        this.birthdate = ParcelUtil.combineFields((java.util.List) kotlin.collections.CollectionsKt.listOf(fieldArr), (kotlin.jvm.functions.Function1) combiner);
        // Mapping the pair gives the date alone and, on the next line, the precision alone, both
        // derived from the same combined field.
        this.birthdateValue = this.birthdate.map(PairFirstFunction.INSTANCE);
        this.birthdatePrecision = this.birthdate.map(PairSecondFunction.INSTANCE);
    }
    
}
