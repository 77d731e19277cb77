/*
 * Binds GetMac match rows into item_mac_card_proof views for a RecyclerView. Text, status icon and
 * flag are set the same way MatchAdapter sets them, and each row also gets a short membership
 * label mapped from its membership field. Unlike MatchAdapter, it neither resizes the winner icon
 * nor restyles cancelled matches. The list and Context are kept by reference, so rows reflect the
 * caller's list at bind time.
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

public class MatchProofAdapter extends RecyclerView.Adapter<MatchProofAdapter.ViewHolder> {
    private List<GetMac> list;
    private Context context;

    public MatchProofAdapter(List<GetMac> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Looks up each card child once per inflation, including the membership label view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView leagueText;
        TextView teamsText;
        TextView matchPredict;
        TextView matchScore;
        TextView matchOdds;
        TextView matchDate;
        TextView matchTime;
        TextView matchUyelik;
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
            matchUyelik = itemView.findViewById(R.id.matchUyelikText);
            flagImageView = itemView.findViewById(R.id.countryImage);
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
        // Each position gets its own view type, so a holder is only reused for the same position;
        // the type is ignored when inflating.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each GetMac getter read here must return non-null, because toString() is called on every
        // result.
        holder.leagueText.setText(list.get(position).getMaclig().toString());
        holder.teamsText.setText(list.get(position).getMactakimlar().toString());
        holder.matchScore.setText(list.get(position).getMacskor().toString());
        holder.matchOdds.setText(list.get(position).getMacoran().toString());
        holder.matchDate.setText(list.get(position).getMactarih().toString());
        holder.matchTime.setText(list.get(position).getMacsaat().toString());
        holder.matchPredict.setText(list.get(position).getMactahmin().toString());

        // Enabling Text Scrolling
        holder.teamsText.setOnClickListener(view -> holder.teamsText.setSelected(true));
        // Both the teams and prediction texts become selected on tap, which a marquee TextView
        // needs before it starts scrolling.
        holder.matchPredict.setOnClickListener(view -> holder.matchPredict.setSelected(true));

        // Matching ignores case; "Correct Score" is shortened to "SCORE", and any unknown or empty
        // value falls back to "MELRAVO".
        final String mac_uyelik = list.get(position).getMacuyelik().toString();
        //noinspection IfCanBeSwitch
        if (mac_uyelik.equalsIgnoreCase("Premium")) {
            holder.matchUyelik.setText("PREMIUM");
        } else if (mac_uyelik.equalsIgnoreCase("Draw")) {
            holder.matchUyelik.setText("DRAW");
        } else if (mac_uyelik.equalsIgnoreCase("Correct Score")) {
            holder.matchUyelik.setText("SCORE");
        } else if (mac_uyelik.equalsIgnoreCase("Vip")) {
            holder.matchUyelik.setText("VIP");
        } else if (mac_uyelik.equalsIgnoreCase("HT-FT")) {
            holder.matchUyelik.setText("HT-FT");
        } else if (mac_uyelik.equalsIgnoreCase("Free")) {
            holder.matchUyelik.setText("FREE");
        } else {
            holder.matchUyelik.setText("MELRAVO");
        }

        // Set Variables
        final String mac_durum = list.get(position).getMacdurum().toString();

        // Case-insensitive status match: "Basarili" shows the winner icon, "Basarisiz" the loser
        // icon, and anything else the waiting icon, all at layout size.
        if (mac_durum.equalsIgnoreCase("Basarili")) {
            holder.emojiStatus.setImageResource(R.drawable.winnericon);
        } else if (mac_durum.equalsIgnoreCase("Basarisiz")) {
            holder.emojiStatus.setImageResource(R.drawable.loser);
        } else {
            holder.emojiStatus.setImageResource(R.drawable.waiting);
        }

        String ccode = list.get(position).getMaculke().toString();
        // A fixed English locale keeps lower-casing device-independent; a Turkish default locale
        // would turn "IT" into "ıt".
        String countryCode = ccode.toLowerCase(new Locale("en", "US"));
        holder.flagImageView.setCountryCode(countryCode);
        // Falls back to the "ww" flag when the lower-cased code produced no drawable.
        if (holder.flagImageView.getDrawable() == null) {
            holder.flagImageView.setCountryCode("ww");
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the view; the parent is passed so its
        // layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mac_card_proof, parent, false);

        return new ViewHolder(view);
    }
}
