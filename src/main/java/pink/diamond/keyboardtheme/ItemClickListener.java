/*
 * Callback through which ThemeAdapter reports the grid position of a tapped theme.
 */
package pink.diamond.keyboardtheme;

interface ItemClickListener {
    void onItemClick(int position);
}
