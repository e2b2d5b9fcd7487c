/*
 * Supplies the ViewPager with one page fragment per entry in layouts, each given the shared
 * message and a label such as 2/5. VIDEO and AUDIO entries get a VideoCarouselItemFragment, which
 * also receives the type and the zero-based position; IMAGE and any other type get a
 * CarouselItemFragment. layouts and message are public and read on every call, so pages reflect
 * whatever they hold when the pager asks.
 */
package conversation.carousel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.desk.conversation.carousel.CarouselItemFragment;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

/*
 *
 * Controls the View displayed in the ViewPager
 * Has the fragments to be displayed at every position
 *
 */

public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<ZDLayoutDetail> layouts = new ArrayList<>();
    public ZDMessage message;
    public CarouselPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return layouts.size();
    }  //Number of Views

    @Override
    public Fragment getItem(int position) { //Each View Display Fragment
        if(layouts.get(position).getType().equals("IMAGE")){
            // Label example: position 1 of 3 pages gives "2/3".
            return CarouselItemFragment.newInstance(layouts.get(position),message,(position + 1) + "/" + getCount());
        }else if(layouts.get(position).getType().equals("VIDEO")){
            // The position becomes the page's index, which the page compares with the carousel's
            // current position to pause itself.
            return VideoCarouselItemFragment.newInstance(layouts.get(position),message,(position + 1) + "/" + getCount(),layouts.get(position).getType(),position);
        } else if(layouts.get(position).getType().equals("AUDIO")){
            return VideoCarouselItemFragment.newInstance(layouts.get(position),message,(position + 1) + "/" + getCount(),layouts.get(position).getType(),position);
        } else {
            return CarouselItemFragment.newInstance(layouts.get(position),message,(position + 1) + "/" + getCount());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    } //Recreates every page when the data set changes
}
