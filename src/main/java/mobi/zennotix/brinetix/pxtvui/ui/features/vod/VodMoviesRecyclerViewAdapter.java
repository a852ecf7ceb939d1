/*
 * Binds VodMovie items from BaseAdapter's item list into VodMovieViewHolder rows and reports taps
 * to a single listener. The fragment fills the list through setItems. Each view holder gets its
 * click handler once, when it is created. At tap time the handler looks up the item by the
 * holder's current adapter position, so the result stays right after the holder is rebound to
 * another movie.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovie;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;

public class VodMoviesRecyclerViewAdapter extends BaseAdapter {

    /**
     * Null until setOnMovieClickListener is called. Until then, taps are ignored.
     */
    protected OnMovieClickListener onMovieClickListener;

    public void setOnMovieClickListener(OnMovieClickListener onMovieClickListener) {
        this.onMovieClickListener = onMovieClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume that every item is a VodMovie and every holder comes from
        // onCreateViewHolder. Anything else throws ClassCastException.
        onBindViewHolder((VodMovieViewHolder) holder, (VodMovie) item);
    }

    public void onBindViewHolder(VodMovieViewHolder holder, final VodMovie item) {
        holder.bindData(item);
    }

    @Override
    public VodMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        final View movieView = inflater.inflate(R.layout.list_item_vod_movie, parent, false);
        final VodMovieViewHolder viewHolder = new VodMovieViewHolder(movieView);

        // The position is read at tap time and not captured here, because one holder is reused for
        // many items as the grid scrolls.
        movieView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // With no listener set, or on a row without an adapter
                                             // position, taps are ignored.
                                             if (onMovieClickListener != null && viewHolder.getAdapterPosition() >= 0) {
                                                 onMovieClickListener.onMovieClicked((VodMovie) getItem(viewHolder.getAdapterPosition()));
                                             }
                                         }
                                     }
        );

        return viewHolder;
    }

    /**
     * Package-private. VodMoviesFragment implements it to route taps to the parental dialog or to
     * the view model.
     */
    interface OnMovieClickListener {
        void onMovieClicked(VodMovie movie);
    }
}
