/*
 * Lists languages, marks the current one with a flag icon and lets the user change it. A click
 * sends the row's adapter position to an internal subject that the adapter itself subscribes to.
 * Handling it clears the current flag on every language, sets it on the clicked one and redraws.
 * getSelectedLanguage then reads the choice back from the flags held in the Language objects.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Language;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    private List<Language> languages;

    @SuppressLint("CheckResult")
    public LanguageAdapter(List<Language> languages) {
        this.languages = languages;
        // The subscription lasts as long as the adapter; its result is not kept, hence the lint
        // suppression.
        clickSubject.subscribe((position) -> selectLanguage(position));
    }

    private void selectLanguage(Integer position) {
        // Clearing every flag first leaves exactly one language marked after a click, even if the
        // list arrived with several marked.
        for (Language topic : languages) {
            topic.setCurrent(false);
        }
        languages.get(position).setCurrent(true);
        notifyDataSetChanged();
    }

    public Language getSelectedLanguage(){
        for (Language l : languages){
            if (l.isCurrent()){
                return l;
            }
        }
        // When none is marked, a newly built English entry is returned; it is not an element of
        // the list.
        return new Language("English", "en", "eng", false);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(languages.get(position));
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view, clickSubject);
    }

    /**
     * Replaces the list without touching flags, so the selection is whatever the new objects
     * already carry.
     */
    public void setLanguages(List<Language> languages) {
        this.languages = languages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView flagIcon = itemView.findViewById(R.id.flag_icon);
        private final TextView nameText = itemView.findViewById(R.id.language_name_text);

        LanguageViewHolder(View itemView, PublishSubject<Integer> clickSubject) {
            super(itemView);
            itemView.setOnClickListener(v -> onItemClicked(clickSubject, v));
        }


        void bind(Language language) {
            nameText.setText(language.getLanguageName());
            // INVISIBLE rather than GONE keeps the icon's space, so every row lays out the same
            // whether marked or not.
            flagIcon.setVisibility(language.isCurrent() ? View.VISIBLE : View.INVISIBLE);
        }

        private void onItemClicked(PublishSubject<Integer> clickSubject, View v) {
            clickSubject.onNext(getAdapterPosition());
        }
    }
}
