package app.ui.observe;

import app.util.ViewUtils;
import android.view.View;
import android.view.ViewGroup;

import app.dataflow.Field2;
import app.dataflow.field.MutableState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * Tracks children for ViewGroups.
 */
public final class ChildrenViews {

  public static final Object CHILDREN_KEY = new Object();

  /**
   * Returns a field holding the list of children views for this view.
   *
   * The field is created once per view and updated whenever a child is added or removed.
   */
  @SuppressWarnings("unchecked")
  public static Field2<List<View>> children(final ViewGroup $this$children) {
    Object key = CHILDREN_KEY;
    // Locking on the view makes concurrent callers get the same field rather than each installing
    // a listener.
    synchronized ($this$children) {
      Map<Object, Object> map = ViewUtils.getTagMap($this$children);
      Object found = map.get(key);
      if (found != null) {
        return (Field2<List<View>>)found;
      }

      // Not found, create it:
      List<View> initial = childList($this$children);
      final MutableState<List<View>> field = new MutableState<>(initial);
      // A ViewGroup holds one hierarchy listener, so this replaces any listener set earlier on
      // this group.
      $this$children.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
        @Override public void onChildViewAdded(View parent, View child) {
          // Builds a new list on every change, so observers never see a list that is later
          // mutated.
          field.setValue(childList($this$children));
        }

        @Override public void onChildViewRemoved(View parent, View child) {
          field.setValue(childList($this$children));
        }
      });
      map.put(key, field);
      return field;
    }
  }

  /**
   * Returns a snapshot in child order. An empty group yields an empty list.
   */
  public static List<View> childList(ViewGroup viewGroup) {
    ArrayList<View> result = new ArrayList<>();
    int count = viewGroup.getChildCount();
    for (int i = 0; i < count; i++) {
      result.add(viewGroup.getChildAt(i));
    }
    return result;
  }
}
