/*
 * Adapter that feeds a List of FaceItem into an AdapterView, one image cell per item, using the
 * adapter_deafult_face layout. getView inflates a cell only when the list view offers no recycled
 * one, and caches its UIImageView in a ViewHolder stored as the view's tag. initViewData then puts
 * the item's image resource into that view. Positions double as item ids.
 */
package com.dorsara.activity.user.col.dialog.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.home.page.face.service.FaceItem;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class PopAdapter extends BaseAdapter {

    private Context ctx;

    private List<FaceItem> list;

    private LayoutInflater mInflater;

    public PopAdapter( Context ctx, List<FaceItem> list ) {
        this.list = list;
        this.ctx = ctx;
        this.mInflater = LayoutInflater.from( this.ctx );
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem( int location ) {
        return list.get( location );
    }

    @Override
    public long getItemId( int location ) {
        return location;
    }

    @Override
    public View getView( int location, View contentView, ViewGroup viewgroup ) {

        ViewHolder xbListHolder = null;

        // A null contentView means no recycled cell is available; otherwise the holder from the
        // earlier inflate is read back from the tag.
        if ( contentView == null ) {
            xbListHolder = new ViewHolder();
            contentView = mInflater.inflate( R.layout.adapter_deafult_face, null );

            xbListHolder.face = (UIImageView) contentView.findViewById( R.id.face );

            contentView.setTag( xbListHolder );
        } else {
            xbListHolder = (ViewHolder) contentView.getTag();
        }

        initViewData( xbListHolder, list.get( location ) );

        return contentView;
    }

    /**
     * Any Exception or OutOfMemoryError while setting the image is caught and ignored, so one
     * item's image cannot abort drawing the list.
     */
    public void initViewData( ViewHolder viewHolder, FaceItem xbEntity ) {
        // 加载图片头像
        try {
            viewHolder.face.setImageResource( xbEntity.getFaceResource() );
        }
        catch (Exception e) {
        }
        catch (OutOfMemoryError e) {

        }
    }

    public final class ViewHolder {
        public UIImageView face;
    }

    public List<FaceItem> getList() {
        return list;
    }

    /**
     * This only swaps the reference; the caller must call notifyDataSetChanged for the list view
     * to redraw.
     */
    public void setList( List<FaceItem> list ) {
        this.list = list;
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public void setmInflater( LayoutInflater mInflater ) {
        this.mInflater = mInflater;
    }

}
