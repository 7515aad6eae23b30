/*
 * Holds one theme grid row's ImageView, looked up once when the row is created so that binding
 * skips findViewById.
 */
package pink.diamond.keyboardtheme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class ThemeViewHolder extends RecyclerView.ViewHolder{
    public ImageView image;

    public ThemeViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.theme_adapter_viewholder_iv);
    }
}
