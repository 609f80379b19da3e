// Stand-in for an outside listener library (not served): told which list item was picked.
package listener;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
