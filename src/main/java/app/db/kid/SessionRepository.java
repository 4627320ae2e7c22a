package app.db.kid;

import io.reactivex.Single;

import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

public interface SessionRepository {
  /**
   * Every read returns a Single, while insert and update return void.
   */
  public Single<LanguageList> getAll();
  public void insert(LanguageList bedsession);
  public Single<Integer> count();
  public Single<Integer> countByTag(String tag);
  public Single<Integer> countActive();
  public void update(TranslationInfo session);
  public Single<TranslationInfo> findById(String s);
}
