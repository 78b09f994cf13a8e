/*
 * Maps an external account type to an observable of whether that type is enabled. It does this by
 * passing the type's id through AccountTypeEnabledCheck with mapSafe.
 */
package app.external;

import com.syvorix.android.femaentities.entities.ExternalAccountType;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExternalAccountTypeMapper extends Lambda<Observable<? extends Boolean>> implements Function1<ExternalAccountType, Observable<? extends Boolean>>{
	
	public static final ExternalAccountTypeMapper instance = new ExternalAccountTypeMapper();
	
	public ExternalAccountTypeMapper(){
		// Arity 1 matches the Function1 interface.
		super(1);
		
	}
	
	@Override
	public Observable<? extends Boolean> invoke(ExternalAccountType type){
		return type.getFemaExternalAccountTypeId().mapSafe(AccountTypeEnabledCheck.instance);
	}
	
}
