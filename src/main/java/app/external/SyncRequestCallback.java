/*
 * Handles a finished sync request. It closes the progress dialog, then shows a short confirmation
 * toast if the result yields a response. Otherwise it reports the exception the result throws.
 */
package app.external;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import app.account.StringResources;
import app.net.crash.CatastrophicExceptionHandler;
import app.ui.util.ErrorMessage;
import app.download.api.ApiDownloadResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SyncRequestCallback extends Lambda<Unit> implements Function1<ApiDownloadResult<?, ?>, Unit>{
	public final ProgressDialog progressDialog;
	public final Context context;
	
	public SyncRequestCallback(ProgressDialog progressDialog, Context context){
		super(1);
		this.progressDialog = progressDialog;
		this.context = context;
	}
	
	@Override
	public Unit invoke(ApiDownloadResult<?, ?> result){
		// Dismissed first so the dialog closes on both success and failure.
		this.progressDialog.dismiss();
		try{
			// Called only so that a failed request throws here; the returned response is not used.
			result.getResponse();
			Toast.makeText(this.context, StringResources.users_external_accounts_sync_requested, Toast.LENGTH_SHORT).show();
		} catch(Exception e){
			// An exception that is both types gets both handlers, in this order. Exceptions of
			// neither type get the generic error message.
			if(e instanceof CatastrophicExceptionHandler){
				((CatastrophicExceptionHandler) e).handleCatastrophicException(this.context, true, false);
			}
			if(e instanceof ErrorMessage){
				// Errors that can format themselves get a long toast with their own text.
				Toast.makeText(this.context, ((ErrorMessage) e).toErrorString(this.context), Toast.LENGTH_LONG).show();
			}
			if(!(e instanceof CatastrophicExceptionHandler) && !(e instanceof ErrorMessage)){
				Toast.makeText(this.context, StringResources.utils_common_error, Toast.LENGTH_LONG).show();
			}
		}
		return Unit.INSTANCE;
	}
	
}
