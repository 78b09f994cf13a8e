/*
 * Builds a click listener from two loaded values in a combined stream: element 0 is cast to a
 * VideoSource and element 1 to a list of videos. Both go into a new VideoClickListener together
 * with this lambda, which carries the video stack adapter and the StackLayout given at
 * construction.
 */
package app.ui.card;

import android.view.View;

import com.syvorix.android.femaentities.entities.VideoSource;

import app.ui.widget.StackLayout;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.List;

public final class VideoClickLambda extends Lambda<View.OnClickListener>
    implements Function2<WorkContext, List<? extends Loaded<?>>, View.OnClickListener> {
  
	public final MediaStackLayout.VideoStackAdapter source;
	public final StackLayout adapter;

	  public VideoClickLambda(final MediaStackLayout.VideoStackAdapter source, final StackLayout adapter) 
	  {
	    super(2);
	    this.source = source;
	    this.adapter = adapter;
		
	  }

	  public View.OnClickListener invoke(
	     WorkContext workContext, List<? extends Loaded<?>> list)
	  {
	    // Index 0 is read through CommonHelpers.getItemAt and index 1 directly with get, so the
	    // list must hold at least two Loaded entries.
	    final Object videoSource = ((Loaded)CommonHelpers.getItemAt(workContext, 
	        "$this$rawTransform", list, "list", 0)).value;
	    final List video = (List)((Loaded)list.get(1)).value;
	    return (View.OnClickListener)new VideoClickListener((VideoSource)videoSource, (List)video, this);
	  }
  
}
