/*
 * Shows one card per booking, with a status badge, date, start hour, the other party's name and
 * photo, and shortcuts to call or email them. isEscort decides which side of the booking that
 * other party is. When true, the booking's user is shown, and otherwise its escort.
 * onBindViewHolder fills each card. It calls setBookingStatus to pick the badge colour and label
 * from the status code and the current time, and setDistance to compute miles from the location
 * saved in PrefManager. Taps on the card are passed to the RecyclerItemClick by adapter position.
 */
package com.norvotia.companion.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutCellMyBookingBinding;
import com.norvotia.responsebeans.BookingResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyBookingAdapter extends RecyclerView.Adapter<MyBookingAdapter.ViewResource> {
    private Activity activity;
    private RecyclerItemClick bookingItemClick;
    private List<BookingResponse.DataBean> data;
    private boolean isEscort;
    private PrefManager prefManager;

    /**
     * The list is stored by reference, so changes the caller makes to it show up only after the
     * adapter is notified. PrefManager is fetched once here for the saved latitude and longitude.
     */
    public MyBookingAdapter(Activity activity, RecyclerItemClick bookingItemClick, List<BookingResponse.DataBean> data, boolean isEscort) {
        this.activity = activity;
        this.bookingItemClick = bookingItemClick;
        this.data = data;
        this.isEscort = isEscort;
        prefManager = PrefManager.getInstance(activity);
    }

    @Override
    public ViewResource onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_my_booking, parent, false);
        return new ViewResource(v);
    }

    @Override
    public void onBindViewHolder(final ViewResource holder, final int position) {
        // The badge is set before the other fields. It depends only on this row's status, date and
        // hours.
        setBookingStatus(position, holder.binding.cvBookingStatus, holder.binding.tvBookingStatus);
        holder.binding.tvDate.setText(data.get(position).getBookingDate());
        // Start time is an hour of the day, shown on a 12-hour clock: for example 0 becomes
        // "12 am", 12 becomes "12 pm" and 15 becomes "3 pm".
        if (data.get(position).getBookingStartTime() >= 12) {
            holder.binding.tvTime.setText((data.get(position).getBookingStartTime() == 12 ? 12 : data.get(position).getBookingStartTime() - 12) + " pm");
        } else {
            holder.binding.tvTime.setText((data.get(position).getBookingStartTime() == 0 ? 12 : data.get(position).getBookingStartTime()) + " am");
        }
        // The escort side sees the client in user, and the client side sees the escort in
        // escortId. The call, message and distance views all read the same bean.
        if (isEscort) {
            holder.binding.tvName.setText(data.get(position).getUserId().getUserName());
            Glide.with(activity).load(data.get(position).getUserId().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(holder.binding.ivProfileImage);
            holder.binding.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up again by its adapter position at tap time, so the
                    // number dialled belongs to the row shown now, not the one bound first.
                    CommonUtils.startDialer(activity, data.get(holder.getAdapterPosition()).getUserId().getMobileNumber());
                }
            });

            holder.binding.ivMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openMailApp(activity, data.get(holder.getAdapterPosition()).getUserId().getEmail());
                }
            });

            // The location comes from the same bean shown in this card, so the distance is to the
            // person named above.
            setDistance(data.get(position).getUserId().getLocation(), holder.binding.tvLocation);
        } else {
            holder.binding.tvName.setText(data.get(position).getEscortId().getUserName());
            Glide.with(activity).load(data.get(position).getEscortId().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(holder.binding.ivProfileImage);
            holder.binding.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startDialer(activity, data.get(holder.getAdapterPosition()).getEscortId().getMobileNumber());
                }
            });

            holder.binding.ivMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openMailApp(activity, data.get(holder.getAdapterPosition()).getEscortId().getEmail());
                }
            });

            setDistance(data.get(position).getEscortId().getLocation(), holder.binding.tvLocation);
        }


        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current adapter position, which can differ from the bound position if
                // items were inserted or removed after binding.
                bookingItemClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Parses the booking date as dd/MM/yyyy in the default locale. It then builds start and end
     * calendars on that day from the booking's start and end hours, with minutes set to 0. If
     * parsing fails, both keep the moment they were created.
     */
    private void setBookingStatus(int position, CardView cvBookingStatus, TextView tvBookingStatus) {
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            Date date = sdf.parse(data.get(position).getBookingDate());
            startTime.setTime(date);
            endTime.setTime(date);
            startTime.set(Calendar.HOUR, data.get(position).getBookingStartTime());
            startTime.set(Calendar.MINUTE, 0);
            endTime.set(Calendar.HOUR, data.get(position).getBookingEndTime());
            endTime.set(Calendar.MINUTE, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Code 0 shows "new" on a white card. Code 2 sets red, codes 1 and 3 green.
        if (data.get(position).getBookingStatus() == 0) {
            cvBookingStatus.setVisibility(View.VISIBLE);
            cvBookingStatus.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
            tvBookingStatus.setText(activity.getString(R.string.new_));
        } else if (data.get(position).getBookingStatus() == 1) {
            cvBookingStatus.setVisibility(View.VISIBLE);
            cvBookingStatus.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            // For active codes, the label follows where now falls. Before the start it shows a
            // start prompt, between start and end it shows a started label, and after the end it
            // shows a completed label.
            if (currentTime.before(startTime)) {
                tvBookingStatus.setText(activity.getString(R.string.start_job));
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                tvBookingStatus.setText(activity.getString(R.string.started));
            } else if (currentTime.after(endTime)) {
                tvBookingStatus.setText(activity.getString(R.string.completed));
            }
        } else if (data.get(position).getBookingStatus() == 2) {
            cvBookingStatus.setVisibility(View.VISIBLE);
            cvBookingStatus.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            tvBookingStatus.setText(activity.getString(R.string.cancelled));
        } else if (data.get(position).getBookingStatus() == 3) {
            cvBookingStatus.setVisibility(View.VISIBLE);
            cvBookingStatus.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            if (currentTime.before(startTime)) {
                tvBookingStatus.setText(activity.getString(R.string.start_job));
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                tvBookingStatus.setText(activity.getString(R.string.job_started));
            } else if (currentTime.after(endTime)) {
                tvBookingStatus.setText(activity.getString(R.string.job_completed));
            }
        }
    }

    /**
     * Reads the saved latitude and longitude, defaulting each to "0". It passes them with
     * coordinates 0 and 1 of the other party's location to CommonUtils.getDistance. Any failure,
     * such as a missing location or text that is not a number, is caught, and tvLocation is left
     * unchanged.
     */
    private void setDistance(BookingResponse.DataBean.UserIdBean.LocationBean clientLocation, TextView tvLocation) {
        try {
            double distance = CommonUtils.getDistance(Double.parseDouble(prefManager.getPreference("latitude", "0")), Double.parseDouble(prefManager.getPreference("longitude", "0")), Double.parseDouble(clientLocation.getCoordinates().get(0)), Double.parseDouble(clientLocation.getCoordinates().get(1)));
            // The cast truncates rather than rounds, so 3.8 is shown as "3 miles away".
            tvLocation.setText((int) distance + " miles away");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        private LayoutCellMyBookingBinding binding;

        public ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
