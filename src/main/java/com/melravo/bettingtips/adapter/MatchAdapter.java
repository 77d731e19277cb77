/*
 * Binds a list of GetMac match rows into item_mac_card views for a RecyclerView. Each row gets
 * league, teams, score, odds, date, time and prediction text, a status icon and a country flag,
 * and cancelled matches get distinct styling. The list and Context are kept by reference, so the
 * item count and bound data follow whatever the caller's list holds at bind time.
 */
package com.melravo.bettingtips.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haipq.android.flagkit.FlagImageView;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.GetMac;

import java.util.List;
import java.util.Locale;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {
    private List<GetMac> list;
    private Context context;

    public MatchAdapter(List<GetMac> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Caches the card's child views once per inflation, so binding avoids repeated findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView leagueText;
        TextView teamsText;
        TextView matchPredict;
        TextView matchScore;
        TextView matchOdds;
        TextView matchDate;
        TextView matchTime;

        ImageView emojiStatus;
        FlagImageView flagImageView;

        ViewHolder(View itemView) {
            super(itemView);
            leagueText = itemView.findViewById(R.id.leagueText);
            teamsText = itemView.findViewById(R.id.teamsText);
            matchPredict = itemView.findViewById(R.id.matchPredict);
            matchScore = itemView.findViewById(R.id.matchScore);
            matchOdds = itemView.findViewById(R.id.matchOdds);
            matchDate = itemView.findViewById(R.id.matchDate);
            matchTime = itemView.findViewById(R.id.matchTime);
            emojiStatus = itemView.findViewById(R.id.emojiStatus);
            flagImageView = itemView.findViewById(R.id.countryImage);
        }
    }

    @Override
    public int getItemCount(){
        return list.size();
    }

    @Override
    public long getItemId(int position){
        // Ids are plain positions, so they identify slots rather than match rows.
        return position;
    }

    @Override
    public int getItemViewType(int position){
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position; onCreateViewHolder ignores the type and inflates one
        // layout for all rows.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every GetMac getter used here must return non-null, since toString() is called on each
        // result.
        holder.leagueText.setText(list.get(position).getMaclig().toString());
        holder.teamsText.setText(list.get(position).getMactakimlar().toString());
        holder.matchScore.setText(list.get(position).getMacskor().toString());
        holder.matchOdds.setText(list.get(position).getMacoran().toString());
        holder.matchDate.setText(list.get(position).getMactarih().toString());
        holder.matchTime.setText(list.get(position).getMacsaat().toString());
        holder.matchPredict.setText(list.get(position).getMactahmin().toString());

        // Initialize Scrolling
        holder.teamsText.setOnClickListener(view -> holder.teamsText.setSelected(true));

        // Set Variables
        final String mac_durum = list.get(position).getMacdurum().toString();

        // Status matching ignores case: "Basarili" shows the winner icon, "Basarisiz" the loser
        // icon, and any other value, including empty, the waiting icon.
        if (mac_durum.equalsIgnoreCase("Basarili")) {
            holder.emojiStatus.setImageResource(R.drawable.winnericon);
            // Only the winner icon is sized, to the item_height and item_width dimensions, by
            // changing its existing params object in place.
            ViewGroup.LayoutParams params = holder.emojiStatus.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.item_height);
            params.width = context.getResources().getDimensionPixelSize(R.dimen.item_width);

        } else if (mac_durum.equalsIgnoreCase("Basarisiz")) {
            holder.emojiStatus.setImageResource(R.drawable.loser);

        } else {
            holder.emojiStatus.setImageResource(R.drawable.waiting);
        }

        String ccode = list.get(position).getMaculke().toString();
        // Lower-casing with a fixed English locale keeps the result independent of the device;
        // under a Turkish default locale "IT" would become "ıt" rather than "it".
        String countryCode = ccode.toLowerCase(new Locale("en", "US"));
        holder.flagImageView.setCountryCode(countryCode);
        // When the given code yields no drawable, the "ww" code is set as a fallback flag.
        if (holder.flagImageView.getDrawable() == null) {
            holder.flagImageView.setCountryCode("ww");
        }

        String match_status = list.get(position).getMacbonus().toString();
        // Rows whose bonus field is "Iptal Edildi" in any case are drawn at 70% opacity on a light
        // blue background, with the score in red.
        if (match_status.equalsIgnoreCase("Iptal Edildi")) {
            holder.itemView.setAlpha(0.7f);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.LightBlue));
            holder.matchScore.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mac_card, parent, false);

        return new ViewHolder(view);
    }
}
