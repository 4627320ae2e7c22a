package app.db.kid;

import W3.u_2;

import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

public interface SessionRepository {
  /**
   * Every read returns a u_2 wrapper, while insert and update return void.
   */
  public u_2<LanguageList> getAll();
  public void insert(LanguageList bedsession);
  public u_2<Integer> count();
  public u_2<Integer> countByTag(String tag);
  public u_2<Integer> countActive();
  public void update(TranslationInfo session);
  public u_2<TranslationInfo> findById(String s);
}
