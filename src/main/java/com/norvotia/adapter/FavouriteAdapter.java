/*
 * Binds a list of users into rows that show a name, an avatar and the distance from a given point,
 * and reports row taps by adapter position. The caller's location array holds the reference point
 * as [lat, lng], and each user's location object is parsed as JSON to find that user's point. The
 * list is kept by reference, so changes to it show once the adapter is notified.
 */
package com.norvotia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutCellFavouriteBinding;
import com.norvotia.responsebeans.GetUsersResponse;
import com.norvotia.utils.CommonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewResource> {
    private Activity activity;
    private List<GetUsersResponse.DataBean> dataBean;
    /**
     * The reference point as [latitude, longitude], read on every bind; it needs at least two
     * entries, or every row's distance is blank.
     */
    private double[] location;
    private RecyclerItemClick recyclerItemClick;


    public FavouriteAdapter(Activity activity, List<GetUsersResponse.DataBean> dataBean, double[] location, RecyclerItemClick recyclerItemClick) {
        this.activity = activity;
        this.dataBean = dataBean;
        this.location = location;
        this.recyclerItemClick = recyclerItemClick;
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_favourite, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int position) {
        holder.binding.tvName.setText(dataBean.get(position).getUserName());
        // The placeholder shows while the avatar loads, and dontAnimate shows the avatar without a
        // transition.
        Glide.with(activity).load(dataBean.get(position).getAvatar()).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(holder.binding.ivProfileImage);
        setDistance(dataBean.get(position).getLocation(), holder.binding.tvLocation);
        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it still matches after rows are inserted or
                // removed; it can be NO_POSITION if the row is being removed.
                recyclerItemClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * The location's toString() must be JSON with a "coordinates" array, read as [lat, lng]. Any
     * failure, including a null location, is swallowed and leaves the text empty, not the distance
     * of the user the row showed before.
     */
    private void setDistance(Object location, TextView tvLocation) {
        try {
            JSONObject jsonObject = new JSONObject(location.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("coordinates");
            double lat = jsonArray.getDouble(0);
            double lng = jsonArray.getDouble(1);
            // Arguments are the caller's lat and lng, then the user's lat and lng; the result's
            // unit comes from CommonUtils.getDistance.
            double dist = CommonUtils.getDistance(this.location[0], this.location[1], lat, lng);
            // The cast truncates, so 12.8 becomes "12 miles away".
            int dis = (int) dist;
            tvLocation.setText(dis + " miles away");
        } catch (Exception e) {
            e.printStackTrace();
            tvLocation.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataBean == null ? 0 : dataBean.size();
    }

    class ViewResource extends RecyclerView.ViewHolder {

        LayoutCellFavouriteBinding binding;

        ViewResource(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
