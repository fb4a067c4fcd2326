/*
 * Hosts a searchable list. setFirstSearchList installs a OneAdapter over the given list, and each
 * row is bound by forwarding to the ReturnView set through setReturnView. Text typed in the search
 * box goes to the stored Searchresponse together with the stored selection. The most recently
 * created instance is kept in a static field for getInstance. setReturnView must be called before
 * rows are bound, and typing before a search callback is stored is ignored.
 */
package com.norvodex.hittso.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.OneAdapter;

import java.util.List;

public class SliderFragment extends Fragment implements OneAdapter.ReturnView{


    private  ReturnView returnView;

    private ListView listView;
    private EditText search;
    private TextView title_slider;
    /**
     * Overwritten on each onCreateView and null until a view is first created.
     */
    private  static   SliderFragment sliderFragment;

    private  Searchresponse searchresponse;
    /**
     * Passed to the adapter and to each search call; it stays 0 until setFirstSearchList runs with
     * a list.
     */
    private int search_selection=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_slider_fragment,container,false);
        sliderFragment=this;
        listView=view.findViewById(R.id.list_slider);
        title_slider=view.findViewById(R.id.title_slider);
        search=view.findViewById(R.id.search);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes that arrive before a callback is stored are dropped.
                if(searchresponse!=null)
                searchresponse.search(s+"",search_selection);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;

    }


    @Override
    public void getAdapterView(View view, List list, int pos, int task_id) {

        // returnView must already be set, or this throws NullPointerException.
        returnView.getAdapterView(view,list,pos,task_id);
    }
    public interface ReturnView {
        void getAdapterView(View view, List list, int pos, int task_id);
    }

    /**
     * Must run after onCreateView, which assigns the views used here. With a null list, the
     * previous adapter, callback and selection remain, but the search box and title are still
     * reset and hidden.
     */
    public void setFirstSearchList(List list, int selection,Searchresponse response)
    {


        if(list!=null) {
            searchresponse=response;
            search_selection=selection;
            OneAdapter oneAdapter = new OneAdapter(getActivity(), R.layout.layout_slidder_item, list, selection, this);
            this.listView.setAdapter(oneAdapter);
            oneAdapter.notifyDataSetChanged();

        }
        // With a callback stored, clearing the text runs the watcher, which calls search with an
        // empty tag and the new selection.
        search.setText("");
        search.setVisibility(View.GONE);
        title_slider.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    public interface Searchresponse{
        void search(String tag,int type);
    }

    public static SliderFragment getInstance(){
        return sliderFragment;
    }

    public void setReturnView( ReturnView returnView) {
        this.returnView = returnView;
    }
}
