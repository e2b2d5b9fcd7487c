/*
 * Builds the home screen as a set of tappable tiles, each opening a feature screen or an external
 * action. onCreateView inflates the layout and gives each tile its own click listener before
 * returning the view, so every tile id must exist in home_fragment or setOnClickListener fails on
 * a null view. The scan, create, history, settings and PDF tiles start activities with explicit
 * intents; share sends a plain-text recommendation through a chooser, and more apps opens a store
 * page.
 */
package home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.activity.CreateActivity;
import com.pelteno.qr.scanner.activity.HistoryActivity;
import com.pelteno.qr.scanner.activity.PdfActivity;
import com.pelteno.qr.scanner.activity.ScanActivity;
import com.pelteno.qr.scanner.activity.SettingActivity;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)  {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);

        RelativeLayout rescan = (RelativeLayout) rootView.findViewById(R.id.id_scan);
        rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        });

        RelativeLayout recreate = (RelativeLayout) rootView.findViewById(R.id.create);
        recreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CreateActivity.class));
            }
        });


        RelativeLayout history = (RelativeLayout) rootView.findViewById(R.id.id_history);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
            }
        });

        RelativeLayout setting = (RelativeLayout) rootView.findViewById(R.id.id_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });



        RelativeLayout share = (RelativeLayout) rootView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The link is built from this app's own package name, so the shared text
                    // points at the listing of the installed app.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // The chooser makes the user pick the sharing app on each tap instead of using
                    // a saved default.
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch(Exception e) {
                    // Any failure here, such as having no attached activity, is only printed to
                    // the log and the tap does nothing.
                    e.printStackTrace();
                }
            }
        });



        RelativeLayout moreapps = (RelativeLayout) rootView.findViewById(R.id.moreapps);
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the developer page in whichever app handles ACTION_VIEW for that link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(browserIntent);

            }
        });


        RelativeLayout pdf = (RelativeLayout) rootView.findViewById(R.id.id_pdf);
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PdfActivity.class));
            }
        });



        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
