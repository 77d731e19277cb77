/*
 * Shows GetSubs subscription records in item_subscription_card views. Each field is printed after
 * a localized label, and the order id is masked when it is "External". An active or passive icon
 * is chosen from the status flag and the end date. Known store product ids are replaced with
 * readable package names. All of this runs in onBindViewHolder, including date formatting and
 * parsing for each row.
 */
package com.melravo.bettingtips.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.GetSubs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SubsAdapter extends RecyclerView.Adapter<SubsAdapter.ViewHolder> {
    private List<GetSubs> list;
    private Context context;

    public SubsAdapter(List<GetSubs> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Holds the card's text and status views, found once per inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView SubsEmail;
        TextView SubsKadi;
        TextView SubsUyelik;
        TextView SubsStartDate;
        TextView SubsEndDate;
        TextView SubsCreatedDate;
        TextView SubOrderId;

        ImageView SubsStatus;

        ViewHolder(View itemView) {
            super(itemView);
            SubsEmail = itemView.findViewById(R.id.SubsEmail);
            SubsKadi = itemView.findViewById(R.id.SubsKadi);
            SubsUyelik = itemView.findViewById(R.id.SubsUyelik);
            SubsStartDate = itemView.findViewById(R.id.SubsStartDate);
            SubsEndDate = itemView.findViewById(R.id.SubsEndDate);
            SubsCreatedDate = itemView.findViewById(R.id.SubsCreatedDate);
            SubOrderId = itemView.findViewById(R.id.SubOrderId);
            SubsStatus = itemView.findViewById(R.id.SubsStatus);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types mean each holder is only rebound to its own position.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each line is a string resource label concatenated with the raw field, so a null field
        // prints as the text "null".
        holder.SubsEmail.setText(context.getString(R.string.e_mail) + list.get(position).getEmail());
        holder.SubsKadi.setText(context.getString(R.string.user_name) + list.get(position).getKadi());
        holder.SubsUyelik.setText(context.getString(R.string.subscription) + list.get(position).getUyelikpaketi());
        holder.SubsStartDate.setText(context.getString(R.string.start_date) + list.get(position).getStartdate());
        holder.SubsEndDate.setText(context.getString(R.string.end_date) + list.get(position).getEnddate());
        holder.SubsCreatedDate.setText(context.getString(R.string.created_Date_time) + list.get(position).getCreateddate());
        // Order Id Part
        holder.SubOrderId.setText(context.getString(R.string.order_id) + list.get(position).getOrderid());

        // An order id of exactly "External" (case-sensitive) is overwritten with "Not available";
        // getOrderid must not return null here, since equals is called on it.
        if (list.get(position).getOrderid().equals("External")) {
            holder.SubOrderId.setText(context.getString(R.string.order_id) + "Not available");
        }

        String status = list.get(position).getAktifpasif();

        String enddate = list.get(position).getEnddate();

        Calendar calendar = Calendar.getInstance();
        // Today is formatted to dd.MM.yyyy and parsed back below, which drops its time of day, so
        // both dates sit at midnight of their day in the default time zone.
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(calendar.getTime());

        try {
            // The end date must use the dd.MM.yyyy pattern. SimpleDateFormat is lenient by
            // default, so an out-of-range day such as 32 rolls into the next month instead of
            // failing.
            Date SubEndDate = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    .parse(enddate);
            Date currentNDate = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    .parse(currentDate);

            // A subscription counts as active only when the status is "Aktif" in any case and
            // today is strictly before the end date; on the end date itself compareTo returns 0,
            // so the passive icon is shown.
            if (status.equalsIgnoreCase("Aktif") && (Objects.requireNonNull(currentNDate).compareTo(SubEndDate) < 0)) {
                holder.SubsStatus.setImageResource(R.drawable.iconfinder_aktif_128);
            } else {
                holder.SubsStatus.setImageResource(R.drawable.iconfinder_pasif_128);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String uyelikpaketi = list.get(position).getUyelikpaketi();

        // Switching on a null String throws NullPointerException, so the package id must be
        // present. A matched id replaces the raw text set above, so "wbt_vip_subs_3months" becomes
        // "Vip 3 Months", while an unknown id keeps the raw id after the label.
        switch (uyelikpaketi) {
            case "wbt_premium_subs_monthly":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Premium Monthly");
                break;
            case "wbt_premium_subs_3months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Premium 3 Months");
                break;
            case "wbt_premium_subs_6months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Premium 6 Months");
                break;
            case "wbt_premium_subs_12months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Premium 12 Months");
                break;
            case "wbt_draw_subs_monthly":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Draw Monthly");
                break;
            case "wbt_draw_subs_3months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Draw 3 Months");
                break;
            case "wbt_draw_subs_6months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Draw 6 Months");
                break;
            case "wbt_draw_subs_12months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Draw 12 Months");
                break;
            case "wbt_vip_subs_monthly":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Vip Monthly");
                break;
            case "wbt_vip_subs_3months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Vip 3 Months");
                break;
            case "wbt_vip_subs_6months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Vip 6 Months");
                break;
            case "wbt_vip_subs_12months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Vip 12 Months");
                break;
            case "wbt_htft_subs_monthly":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "HTFT Monthly");
                break;
            case "wbt_htft_subs_3months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "HTFT 3 Months");
                break;
            case "wbt_htft_subs_6months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "HTFT 6 Months");
                break;
            case "wbt_htft_subs_12months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "HTFT 12 Months");
                break;
            case "wbt_score_subs_monthly":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Score Monthly");
                break;
            case "wbt_score_subs_3months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Score 3 Months");
                break;
            case "wbt_score_subs_6months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Score 6 Months");
                break;
            case "wbt_score_subs_12months":
                holder.SubsUyelik.setText(context.getString(R.string.subscription) + "Score 12 Months");
                break;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while RecyclerView does the attaching, hence
        // attachToRoot false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscription_card, parent, false);
        return new ViewHolder(view);
    }
}
