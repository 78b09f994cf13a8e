package app.ui.entity.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.util.Dimens;

public class DividerView extends View {

    public DividerView(Context ctx){
        super(ctx);
        // Spans the full width at 1dp tall. New dividers start out strong.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dimens.DP1));
        setSoftDivider(false);
    }

    /**
     * @param soft true to use a soft divider, false to use a strong divider
     * */
    public void setSoftDivider(boolean soft) {
        // Both are black. Soft uses alpha 0x10 (16/255, about 6%). Strong uses alpha 0x27 (39/255,
        // about 15%).
        setBackgroundColor(soft ? 0x10000000 : 0x27000000);
    }

}
