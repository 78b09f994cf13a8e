package app.ui.widget2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its items as a list, one after the other. setOrientation picks the
 * direction with LinearLayout's values (0 = horizontal, 1 = vertical; vertical until set).
 */
public class RecyclerList extends RecyclerView {
    public final LinearLayoutManager layoutManager;

    public RecyclerList(Context context) {
        super(context);
        this.layoutManager = new LinearLayoutManager(context);
        setLayoutManager(this.layoutManager);
    }

    public void setOrientation(int orientation) {
        this.layoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return this.layoutManager.getOrientation();
    }
}
