// Stand-in for the lucky wheel library's item: a slice's text, icon and colour.
package hdearnstudio.library.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
