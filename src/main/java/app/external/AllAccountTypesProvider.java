/*
 * Supplies the type list behind the lazy accountTypes of DisconnectExternalAccountDialog. It takes
 * what ViewUtils.getAll returns for ExternalAccountType and filters it asynchronously, using
 * ExternalAccountTypeMapper.instance as the predicate; through kotlin.Lazy this runs only on first
 * access.
 */
package app.external;

import app.data.async.Observable;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.ExternalAccountType;
import java.util.List;

public final class AllAccountTypesProvider extends kotlin.jvm.internal.Lambda<Observable<? extends List<? extends ExternalAccountType>>> implements kotlin.jvm.functions.Function0<Observable<? extends List<? extends ExternalAccountType>>> {

	public static final AllAccountTypesProvider INSTANCE = new AllAccountTypesProvider();

	public AllAccountTypesProvider() {
		super(0);
	}

	@Override
	public Observable<? extends List<? extends ExternalAccountType>> invoke() {
		return FlowOpsKt.filterAsync(ViewUtils.getAll(ExternalAccountType.Companion), (kotlin.jvm.functions.Function1) ExternalAccountTypeMapper.instance);
	}
}
