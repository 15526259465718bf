/*
 * Creates PhotoCommentDetailViewModel instances for Dagger from three repository providers.
 * create() captures the providers once. Each get() then pulls a repository from every provider and
 * hands them to newInstance(), which calls the constructor. Whether repeated get() calls share
 * repositories depends on how those providers are scoped, not on this class.
 */
package com.lanrora.ui.screen.comments;

import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoCommentDetailViewModel_Factory implements Factory<PhotoCommentDetailViewModel> {
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoupleProfileRepository> coupleProfileRepositoryProvider;

  /**
   * Private, so instances come only through create(); the providers are stored as given, with no
   * null check.
   */
  private PhotoCommentDetailViewModel_Factory(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coupleProfileRepositoryProvider = coupleProfileRepositoryProvider;
  }

  @Override
  public PhotoCommentDetailViewModel get() {
    // The arguments are fetched in constructor order: match, then user, then couple profile
    // repository.
    return newInstance(matchRepositoryProvider.get(), userRepositoryProvider.get(), coupleProfileRepositoryProvider.get());
  }

  public static PhotoCommentDetailViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider) {
    return new PhotoCommentDetailViewModel_Factory(matchRepositoryProvider, userRepositoryProvider, coupleProfileRepositoryProvider);
  }

  /**
   * A static entry that bypasses the providers, usable when the caller already holds all three
   * repositories.
   */
  public static PhotoCommentDetailViewModel newInstance(MatchRepository matchRepository,
      UserRepository userRepository, CoupleProfileRepository coupleProfileRepository) {
    return new PhotoCommentDetailViewModel(matchRepository, userRepository, coupleProfileRepository);
  }
}
