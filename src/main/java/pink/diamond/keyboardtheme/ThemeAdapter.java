/*
 * Feeds the theme grid. Each row shows one drawable from IconListProvider.getDrawableIds and, if a
 * listener is set, forwards taps on its image as that row's position. The list is fetched once in
 * the constructor, and its size becomes the item count.
 */
package pink.diamond.keyboardtheme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import pink.diamond.keyboardtheme.data.IconListProvider;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    ArrayList<Integer> themeIds;
    ItemClickListener listener;
    Context context;

    public ThemeAdapter(Context context) {
        this.context = context;
        themeIds = IconListProvider.getDrawableIds();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve.
        return new ThemeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.theme_viewholder, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(final ThemeViewHolder holder, final int position) {
        holder.image.setImageResource(themeIds.get(position));

        // Without a listener, the image gets no click handler.
        if (listener != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the position captured when the row was bound.
                    listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return themeIds.size();
    }
}
