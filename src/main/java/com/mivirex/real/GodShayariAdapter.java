/*
 * Shows a fixed array of Hindi verses in a RecyclerView. Each row is inflated from R.layout.item,
 * and its ShayariTextview gets the verse at that position. Tapping a row starts
 * ViewShayariActivity with that verse under the extra "SHAYARI". The Shayari array is the only
 * data source, so it drives both the row count and the binding.
 */
package com.mivirex.real;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GodShayariAdapter extends RecyclerView.Adapter<GodShayariAdapter.ViewHolder> {
 /**
  * The activity serves as the context for inflation and as the launcher for ViewShayariActivity,
  * and it is held for the adapter's lifetime.
  */
 Activity activity;
 LayoutInflater inflater;

    public GodShayariAdapter(Activity activity) {
        this.activity= activity;
        // The inflater is created once here, so every onCreateViewHolder call reuses it instead of
        // looking it up per row.
        inflater=LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve, while
        // RecyclerView attaches the view itself.
        View view=inflater.inflate(R.layout.item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
     // Bind runs again whenever a holder is recycled, so the text and click listener are replaced
     // each time and a row always opens the verse it currently shows.
     holder.ShayariTextview.setText(Shayari[position]);
     holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             Intent intent=new Intent(activity,ViewShayariActivity.class);
             // The receiver gets the whole verse string, including its "\n\n" breaks, not an
             // index.
             intent.putExtra("SHAYARI",Shayari[position]);
             activity.startActivity(intent);
         }
     });
    }

    @Override
    public int getItemCount() {
        // With the ten entries below this returns 10, and an empty array would show an empty list.
        return Shayari.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView ShayariTextview;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        // The TextView is looked up once per holder rather than on every bind.
        ShayariTextview=itemView.findViewById(R.id.ShayariTextview);

        }
    }
    /**
     * Array order is display order, and the trailing comma adds no element.
     */
    String[] Shayari={
            "हारने ना देना मेरे प्रभु कठिन इम्तेहान है...\n\n" +
                    "जीत में ही प्रभु हम दोनों का मान है...\n\n" +
                    "क्योंकि आपके भरोसे हूँ मैं यही मेरी पहचान है...\n\n" +
                    "जय माँ जगदम्बा ",
            "राधा नाम के रस में तन मन भीग जाता है\u200b...\n\n\u200b" +
                    "सुनकर राधा नाम तो साँवरिया भी रीझ जाता है\u200b...\n\n\u200b" +
                    "चाहे भक्ति का मार्ग हो या दुखों का चक्रव्युह...\n\n" +
                    "राधा नाम लेने वाला\u200b हर परिस्थिति में जीत जाता है...\n\n" +
                    "प्रेम से बोलो राधे राधे",
            "जब भटक भटक कर हार गया...\n\n" +
                    "और कदम कदम पर ठुकराया गया तब...\n\n" +
                    "आपका ही द्वार नजर आया मुझको मेरे श्याम...\n\n" +
                    "तेरे ही चरणों में सुख पाया...\n\n" +
                    "जय श्री कृष्णा",
            "तुम हो तो मैं हूँ साँवरे दिल में मेरे तुम बसते हो...\n\n" +
                    "अब और कहीं नहीं जाना तुम्हें छो\u095cकर...\n\n" +
                    "इस जिंदगी की हर साँस में तुम हो साँवरे...\n\n" +
                    "जय श्री श्याम",
            "भगवान वह नहीं जो मन की मनोकामनाओं को...\n\n" +
                    "पूरा करता हो बल्कि भगवान वह है जो...\n\n" +
                    "मन से मनोकामनाओं का नाश करता हो...\n\n" +
                    "जय श्री राम जी",
            "कट जाते हैं कर्मफल मिटते कष्ट अपार...\n\n" +
                    "जिस पर कृपा श्याम की उसका बे\u095cा पार...\n\n" +
                    "जय श्री राधे रमन",
            "मेरे श्याम तुझे देखकर यह निगाह रुक जायेगी...\n\n" +
                    "खामोशी अब हर बात कह जायेगी...\n\n" +
                    "प\u095d लो अब इन आँखों में अपनी मोहब्बत...\n\n" +
                    "कसम से सारी कायनात इसे सुनने को थम जायेगी...\n\n" +
                    "जय श्री राधे किसन",
            "ढूंढ लूँगा तुम्हें आँखें बन्द करके भी मेरे कन्हैया जी...\n\n" +
                    "रूहानियत वाले मोहब्बत को नजरों की जरूरत नहीं होती...\n\n" +
                    "जय श्री राधे कृष्णा",
            "हे मेरे भोले नाथ अगर मैं खामोश हूँ तो क्या...\n\n" +
                    "आप ही कभी आवाज दे दीजिए...\n\n" +
                    "मुझे भी तो अहसास हो जाए कि आप भी बेचैन हैं मेरे लिए...\n\n" +
                    "हर हर महादेव ",
            "भर आयी आँखें जब मेरे कन्हैया जी का नाम आया...\n\n" +
                    "कन्हैया कभी मिलने नहीं आये पर बहुत काम आया...\n\n" +
                    "हमने कन्हैया की मोहब्बत में गुजारी ऐसी भी रातें कि...\n\n" +
                    "जब तक आँसू ना छलके तब तक ना दिल को आराम आया...\n\n" +
                    "जय श्री कृष्णा",
    };
}
