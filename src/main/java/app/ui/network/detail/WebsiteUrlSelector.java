/*
 * Maps a possibly null website to the observable of its URL, with ConstantValueState.NULL as the
 * fallback.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebsiteUrlSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Website, Observable<? extends String>> {

  public WebsiteUrlSelector() {
    super(2);
  }

  @Override public Observable<? extends String> invoke(WorkContext $this$then, Website website) {
    Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
    // A null website and a null url observable both fall through to the same constant below.
    if (website != null) {
      Observable<? extends String> url = website.getUrl();
      if (url != null) {
        return url;
      }
    }
    return ConstantValueState.NULL;
  }
}
