/*
 * Stores App records in the App table and reads them back, using Room's statement adapters and
 * cursor helpers. Each App becomes one row of 28 columns: its nested ad settings, Admob settings
 * and Mopub settings are flattened into prefixed columns, Boolean flags are stored as 0 or 1, and
 * the tabs list passes through a shared DatabaseConverters instance. The constructor builds the
 * statement objects. insertAll, insertAllOrReplace and insertOrReplace run an insertion adapter
 * inside a transaction, and deleteAll runs one shared statement the same way. selectCurrentApp
 * looks up one row by appKey and rebuilds the nested objects, returning null when no row matches.
 * Each public method first asserts that it is not running inside a suspending transaction.
 */
package com.evronix.wallpaper.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evronix.wallpaper.datasource.database.DatabaseConverters;
import com.evronix.wallpaper.datasource.model.App;

import java.util.List;

/**
 * Implements the abstract AppDao over a single RoomDatabase. The fields are set once in the
 * constructor and then shared by every call.
 */
public final class AppDao_Impl extends AppDao {

  /**
   * The database that every adapter and statement is built against. The DAO methods also use it to
   * begin, mark and end their transactions.
   */
  public final RoomDatabase database;

  /**
   * Used only by insertAll. A row that breaks a table constraint, such as a duplicate key, is
   * skipped rather than raising an error. For such a row the SQLite insert reports -1 instead of a
   * row id.
   */
  public final EntityInsertionAdapter<App> insertIgnoreAdapter;

  /**
   * Used by insertAllOrReplace and insertOrReplace. On a conflict, SQLite deletes the existing row
   * and inserts the new one, so the stored row always ends up holding the values just written.
   */
  public final EntityInsertionAdapter<App> insertOrReplaceAdapter;

  /**
   * One converter instance shared by all three bind methods and by selectCurrentApp. toJson2
   * writes the tabs column and fromString reads it back, so the two must stay inverse for tabs to
   * survive a round trip.
   */
  public final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Holds the delete-everything statement for deleteAll. The statement is reused across calls
   * through acquire and release rather than compiled each time.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds statement objects here. No SQL runs until one of the DAO methods is called.
   */
  public AppDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<App>(database) {
      @Override
      public String createQuery() {
        // The order of this column list fixes placeholder positions 1 to 28, and bind below must
        // use exactly the same positions. Adding a column means changing the list, the placeholder
        // count and every bind index together.
        return "INSERT OR IGNORE INTO `App` (`adContentRating`,`appKey`,`appName`,`doubleBannerUrl`,`doubleEnabled`,`firebaseProjectId`,`imageEditEnabled`,`imageSecurityEnabled`,`privacyPolicyUrl`,`shuffleEnabled`,`tabs`,`updateAvailable`,`updateToTargetApp`,`interstitial_first`,`interstitial_frequency`,`native_first`,`native_frequency`,`admob_appId`,`admob_bannerId`,`admob_interstitialId`,`admob_nativeId`,`admob_rewardedId`,`admob_status`,`mopub_bannerId`,`mopub_interstitialId`,`mopub_nativeId`,`mopub_rewardedId`,`mopub_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAdContentRating() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdContentRating());
        }
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getDoubleBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoubleBannerUrl());
        }
        final Integer _tmp;
        // Converts the nullable Boolean to a nullable Integer: null stays null, true becomes 1 and
        // false becomes 0. For example, doubleEnabled false is bound as bindLong(5, 0), and a null
        // doubleEnabled is stored as NULL.
        _tmp = value.getDoubleEnabled() == null ? null : (value.getDoubleEnabled() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFirebaseProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirebaseProjectId());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getImageEditEnabled() == null ? null : (value.getImageEditEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getImageSecurityEnabled() == null ? null : (value.getImageSecurityEnabled() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getPrivacyPolicyUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivacyPolicyUrl());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getShuffleEnabled() == null ? null : (value.getShuffleEnabled() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final String _tmp_4;
        // The tabs list goes through the converter and is stored as text. If the converter returns
        // null, the column is stored as NULL.
        _tmp_4 = converters.toJson2(value.getTabs());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getUpdateAvailable() == null ? null : (value.getUpdateAvailable() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getUpdateToTargetApp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateToTargetApp());
        }
        // Flattens the nested ad settings into columns 14 to 28. The three branches below are what
        // keep that range fully bound when ads, or its admob or mopub part, is null.
        final App.AdNetworks _tmpAdConfig = value.getAds();
        if (_tmpAdConfig != null) {
          // These four values are Integers, widened to long by bindLong. A null value is stored as
          // NULL rather than as 0.
          if (_tmpAdConfig.getInterstitialFirst() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpAdConfig.getInterstitialFirst());
          }
          if (_tmpAdConfig.getInterstitialFrequency() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpAdConfig.getInterstitialFrequency());
          }
          if (_tmpAdConfig.getNativeFirst() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpAdConfig.getNativeFirst());
          }
          if (_tmpAdConfig.getNativeFrequency() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpAdConfig.getNativeFrequency());
          }
          // The Admob group fills positions 18 to 23, in the same order as the admob_ columns in
          // the query.
          final App.Admob _tmpAdmobAdConfig = _tmpAdConfig.getAdmob();
          if (_tmpAdmobAdConfig != null) {
            if (_tmpAdmobAdConfig.getAppId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpAdmobAdConfig.getAppId());
            }
            if (_tmpAdmobAdConfig.getBannerId() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpAdmobAdConfig.getBannerId());
            }
            if (_tmpAdmobAdConfig.getInterstitialId() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpAdmobAdConfig.getInterstitialId());
            }
            if (_tmpAdmobAdConfig.getNativeId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpAdmobAdConfig.getNativeId());
            }
            if (_tmpAdmobAdConfig.getRewardedId() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpAdmobAdConfig.getRewardedId());
            }
            if (_tmpAdmobAdConfig.getStatus() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindLong(23, _tmpAdmobAdConfig.getStatus());
            }
          } else {
            // A missing Admob object clears all six of its columns. On reading, selectCurrentApp
            // maps six NULL columns back to a null Admob.
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
          // The Mopub group fills positions 24 to 28. It has no app id column, so it has one
          // column fewer than Admob.
          final App.Mopub _tmpMopubAdConfig = _tmpAdConfig.getMopub();
          if (_tmpMopubAdConfig != null) {
            if (_tmpMopubAdConfig.getBannerId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpMopubAdConfig.getBannerId());
            }
            if (_tmpMopubAdConfig.getInterstitialId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpMopubAdConfig.getInterstitialId());
            }
            if (_tmpMopubAdConfig.getNativeId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpMopubAdConfig.getNativeId());
            }
            if (_tmpMopubAdConfig.getRewardedId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpMopubAdConfig.getRewardedId());
            }
            if (_tmpMopubAdConfig.getStatus() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpMopubAdConfig.getStatus());
            }
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          // With no ads object, all fifteen columns from 14 to 28 are NULL. This is exactly the
          // case that selectCurrentApp turns back into a null ads value.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<App>(database) {
      @Override
      public String createQuery() {
        // Same columns and placeholders as the ignore adapter. Only the conflict clause differs:
        // OR REPLACE removes the conflicting row before inserting.
        return "INSERT OR REPLACE INTO `App` (`adContentRating`,`appKey`,`appName`,`doubleBannerUrl`,`doubleEnabled`,`firebaseProjectId`,`imageEditEnabled`,`imageSecurityEnabled`,`privacyPolicyUrl`,`shuffleEnabled`,`tabs`,`updateAvailable`,`updateToTargetApp`,`interstitial_first`,`interstitial_frequency`,`native_first`,`native_frequency`,`admob_appId`,`admob_bannerId`,`admob_interstitialId`,`admob_nativeId`,`admob_rewardedId`,`admob_status`,`mopub_bannerId`,`mopub_interstitialId`,`mopub_nativeId`,`mopub_rewardedId`,`mopub_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAdContentRating() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdContentRating());
        }
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getDoubleBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoubleBannerUrl());
        }
        final Integer _tmp;
        _tmp = value.getDoubleEnabled() == null ? null : (value.getDoubleEnabled() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFirebaseProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirebaseProjectId());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getImageEditEnabled() == null ? null : (value.getImageEditEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getImageSecurityEnabled() == null ? null : (value.getImageSecurityEnabled() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getPrivacyPolicyUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivacyPolicyUrl());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getShuffleEnabled() == null ? null : (value.getShuffleEnabled() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = converters.toJson2(value.getTabs());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getUpdateAvailable() == null ? null : (value.getUpdateAvailable() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getUpdateToTargetApp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateToTargetApp());
        }
        // Uses the same null cascade as above: a null ads object blanks 14 to 28, a null admob
        // blanks 18 to 23, and a null mopub blanks 24 to 28.
        final App.AdNetworks _tmpAdConfig = value.getAds();
        if (_tmpAdConfig != null) {
          if (_tmpAdConfig.getInterstitialFirst() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpAdConfig.getInterstitialFirst());
          }
          if (_tmpAdConfig.getInterstitialFrequency() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpAdConfig.getInterstitialFrequency());
          }
          if (_tmpAdConfig.getNativeFirst() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpAdConfig.getNativeFirst());
          }
          if (_tmpAdConfig.getNativeFrequency() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpAdConfig.getNativeFrequency());
          }
          final App.Admob _tmpAdmobAdConfig = _tmpAdConfig.getAdmob();
          if (_tmpAdmobAdConfig != null) {
            if (_tmpAdmobAdConfig.getAppId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpAdmobAdConfig.getAppId());
            }
            if (_tmpAdmobAdConfig.getBannerId() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpAdmobAdConfig.getBannerId());
            }
            if (_tmpAdmobAdConfig.getInterstitialId() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpAdmobAdConfig.getInterstitialId());
            }
            if (_tmpAdmobAdConfig.getNativeId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpAdmobAdConfig.getNativeId());
            }
            if (_tmpAdmobAdConfig.getRewardedId() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpAdmobAdConfig.getRewardedId());
            }
            if (_tmpAdmobAdConfig.getStatus() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindLong(23, _tmpAdmobAdConfig.getStatus());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
          final App.Mopub _tmpMopubAdConfig = _tmpAdConfig.getMopub();
          if (_tmpMopubAdConfig != null) {
            if (_tmpMopubAdConfig.getBannerId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpMopubAdConfig.getBannerId());
            }
            if (_tmpMopubAdConfig.getInterstitialId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpMopubAdConfig.getInterstitialId());
            }
            if (_tmpMopubAdConfig.getNativeId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpMopubAdConfig.getNativeId());
            }
            if (_tmpMopubAdConfig.getRewardedId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpMopubAdConfig.getRewardedId());
            }
            if (_tmpMopubAdConfig.getStatus() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpMopubAdConfig.getStatus());
            }
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // The delete and update adapters are built but never kept or used.
    new EntityDeletionOrUpdateAdapter<App>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `App` WHERE `appKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<App>(database) {
      @Override
      public String createQuery() {
        // Sets all 28 columns from positions 1 to 28 and selects the row with position 29. OR
        // ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `App` SET `adContentRating` = ?,`appKey` = ?,`appName` = ?,`doubleBannerUrl` = ?,`doubleEnabled` = ?,`firebaseProjectId` = ?,`imageEditEnabled` = ?,`imageSecurityEnabled` = ?,`privacyPolicyUrl` = ?,`shuffleEnabled` = ?,`tabs` = ?,`updateAvailable` = ?,`updateToTargetApp` = ?,`interstitial_first` = ?,`interstitial_frequency` = ?,`native_first` = ?,`native_frequency` = ?,`admob_appId` = ?,`admob_bannerId` = ?,`admob_interstitialId` = ?,`admob_nativeId` = ?,`admob_rewardedId` = ?,`admob_status` = ?,`mopub_bannerId` = ?,`mopub_interstitialId` = ?,`mopub_nativeId` = ?,`mopub_rewardedId` = ?,`mopub_status` = ? WHERE `appKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAdContentRating() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdContentRating());
        }
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getDoubleBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoubleBannerUrl());
        }
        final Integer _tmp;
        _tmp = value.getDoubleEnabled() == null ? null : (value.getDoubleEnabled() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFirebaseProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirebaseProjectId());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getImageEditEnabled() == null ? null : (value.getImageEditEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getImageSecurityEnabled() == null ? null : (value.getImageSecurityEnabled() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getPrivacyPolicyUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivacyPolicyUrl());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getShuffleEnabled() == null ? null : (value.getShuffleEnabled() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = converters.toJson2(value.getTabs());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getUpdateAvailable() == null ? null : (value.getUpdateAvailable() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getUpdateToTargetApp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateToTargetApp());
        }
        final App.AdNetworks _tmpAdConfig = value.getAds();
        if (_tmpAdConfig != null) {
          if (_tmpAdConfig.getInterstitialFirst() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpAdConfig.getInterstitialFirst());
          }
          if (_tmpAdConfig.getInterstitialFrequency() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpAdConfig.getInterstitialFrequency());
          }
          if (_tmpAdConfig.getNativeFirst() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpAdConfig.getNativeFirst());
          }
          if (_tmpAdConfig.getNativeFrequency() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpAdConfig.getNativeFrequency());
          }
          final App.Admob _tmpAdmobAdConfig = _tmpAdConfig.getAdmob();
          if (_tmpAdmobAdConfig != null) {
            if (_tmpAdmobAdConfig.getAppId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpAdmobAdConfig.getAppId());
            }
            if (_tmpAdmobAdConfig.getBannerId() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpAdmobAdConfig.getBannerId());
            }
            if (_tmpAdmobAdConfig.getInterstitialId() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpAdmobAdConfig.getInterstitialId());
            }
            if (_tmpAdmobAdConfig.getNativeId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpAdmobAdConfig.getNativeId());
            }
            if (_tmpAdmobAdConfig.getRewardedId() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpAdmobAdConfig.getRewardedId());
            }
            if (_tmpAdmobAdConfig.getStatus() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindLong(23, _tmpAdmobAdConfig.getStatus());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
          final App.Mopub _tmpMopubAdConfig = _tmpAdConfig.getMopub();
          if (_tmpMopubAdConfig != null) {
            if (_tmpMopubAdConfig.getBannerId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpMopubAdConfig.getBannerId());
            }
            if (_tmpMopubAdConfig.getInterstitialId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpMopubAdConfig.getInterstitialId());
            }
            if (_tmpMopubAdConfig.getNativeId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpMopubAdConfig.getNativeId());
            }
            if (_tmpMopubAdConfig.getRewardedId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpMopubAdConfig.getRewardedId());
            }
            if (_tmpMopubAdConfig.getStatus() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpMopubAdConfig.getStatus());
            }
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // appKey is bound twice: at position 2 as the value to write and at position 29 as the row
        // to match. Because both come from the same getter, the update rewrites the key with its
        // own value.
        if (value.getAppKey() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAppKey());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so APP names the same table as `App` in the
        // other statements. With no WHERE clause, every row is removed.
        final String _query = "DELETE FROM APP";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(List<? extends App> app) {
    // Throws if called inside a suspending transaction, before any transaction is opened here.
    database.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so either every row is committed or, if an
    // insert throws, none are.
    database.beginTransaction();
    try {
      // Returns one id per input App, in input order, with -1 for rows skipped by OR IGNORE. For
      // example, inserting keys a, b, a where a is new gives ids like [n, n+1, -1]. An empty list
      // yields an empty list and commits nothing.
      List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(app);
      // Must come after the insert and before endTransaction. If the insert throws, this line is
      // skipped and endTransaction rolls back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed. It commits only
      // if marked successful.
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllOrReplace(List<? extends App> app) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Replaces conflicting rows instead of skipping them, so each entry is a real row id, never
      // -1 for a conflict.
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(app);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes a single App with the replace adapter and returns its new row id.
   */
  @Override
  public long insertOrReplace(App app) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under OR REPLACE the conflicting row is deleted and a new one inserted, so the returned id
      // identifies the freshly inserted row.
      long _result = insertOrReplaceAdapter.insertAndReturnId(app);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction begins. The finally block must both end the transaction and
    // release the statement so it can be reused by the next call.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but this method discards it.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, even when the delete throws. Otherwise the shared statement
      // would stay held.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns the App whose appKey equals the argument, or null when none matches. Only the first
   * row of the result is read.
   */
  @Override
  public App selectCurrentApp(String appKey) {
    final String _sql = "SELECT * FROM APP WHERE APPKEY == ?";
    // Takes a pooled query object with room for one argument. It is handed back in the finally
    // block at the end of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL. In SQL, NULL == NULL is not true, so a null appKey never
    // matches a row and the method returns null.
    if (appKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appKey);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query right away and returns a cursor that this method owns and must close.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name rather than by position, so the order of columns in SELECT *
      // does not matter. A missing column makes getColumnIndexOrThrow throw before any row is
      // read.
      final int _cursorIndexOfAdContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentRating");
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDoubleBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleBannerUrl");
      final int _cursorIndexOfDoubleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleEnabled");
      final int _cursorIndexOfFirebaseProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProjectId");
      final int _cursorIndexOfImageEditEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageEditEnabled");
      final int _cursorIndexOfImageSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSecurityEnabled");
      final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyUrl");
      final int _cursorIndexOfShuffleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleEnabled");
      final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
      final int _cursorIndexOfUpdateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAvailable");
      final int _cursorIndexOfUpdateToTargetApp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateToTargetApp");
      final int _cursorIndexOfInterstitialFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitial_first");
      final int _cursorIndexOfInterstitialFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitial_frequency");
      final int _cursorIndexOfNativeFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "native_first");
      final int _cursorIndexOfNativeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "native_frequency");
      final int _cursorIndexOfAdmobAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_appId");
      final int _cursorIndexOfAdmobBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_bannerId");
      final int _cursorIndexOfAdmobInterstitialId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_interstitialId");
      final int _cursorIndexOfAdmobNativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_nativeId");
      final int _cursorIndexOfAdmobRewardedId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_rewardedId");
      final int _cursorIndexOfAdmobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_status");
      final int _cursorIndexOfMopubBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "mopub_bannerId");
      final int _cursorIndexOfMopubInterstitialId = CursorUtil.getColumnIndexOrThrow(_cursor, "mopub_interstitialId");
      final int _cursorIndexOfMopubNativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mopub_nativeId");
      final int _cursorIndexOfMopubRewardedId = CursorUtil.getColumnIndexOrThrow(_cursor, "mopub_rewardedId");
      final int _cursorIndexOfMopubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mopub_status");
      final App _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpAdContentRating;
        // For a NULL column, getString gives null, so nullable String fields need no separate
        // isNull check.
        _tmpAdContentRating = _cursor.getString(_cursorIndexOfAdContentRating);
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpDoubleBannerUrl;
        _tmpDoubleBannerUrl = _cursor.getString(_cursorIndexOfDoubleBannerUrl);
        final Boolean _tmpDoubleEnabled;
        final Integer _tmp;
        // The isNull check is needed because getInt on a NULL column gives 0, which would
        // otherwise be read as false instead of null.
        if (_cursor.isNull(_cursorIndexOfDoubleEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDoubleEnabled);
        }
        // Any non-zero value reads as true. For example, stored 1 gives true and stored 0 gives
        // false, matching what bind writes.
        _tmpDoubleEnabled = _tmp == null ? null : _tmp != 0;
        final String _tmpFirebaseProjectId;
        _tmpFirebaseProjectId = _cursor.getString(_cursorIndexOfFirebaseProjectId);
        final Boolean _tmpImageEditEnabled;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImageEditEnabled)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfImageEditEnabled);
        }
        _tmpImageEditEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpImageSecurityEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImageSecurityEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfImageSecurityEnabled);
        }
        _tmpImageSecurityEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpPrivacyPolicyUrl;
        _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
        final Boolean _tmpShuffleEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfShuffleEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfShuffleEnabled);
        }
        _tmpShuffleEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
        final List<String> _tmpTabs;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTabs);
        // The stored text is turned back into a list by the converter. What a NULL or empty string
        // yields depends on fromString.
        _tmpTabs = converters.fromString(_tmp_4);
        final Boolean _tmpUpdateAvailable;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdateAvailable)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfUpdateAvailable);
        }
        _tmpUpdateAvailable = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpUpdateToTargetApp;
        _tmpUpdateToTargetApp = _cursor.getString(_cursorIndexOfUpdateToTargetApp);
        final App.AdNetworks _tmpAdConfig;
        // ads is null only when all fifteen flattened columns are NULL. If any single column holds
        // a value, an AdNetworks object is built. For example, a row with only admob_status set to
        // 1 gives AdNetworks with null frequencies, an Admob with only status 1, and a null Mopub.
        if (_cursor.isNull(_cursorIndexOfInterstitialFirst)
            && _cursor.isNull(_cursorIndexOfInterstitialFrequency)
            && _cursor.isNull(_cursorIndexOfNativeFirst)
            && _cursor.isNull(_cursorIndexOfNativeFrequency)
            && _cursor.isNull(_cursorIndexOfAdmobAppId)
            && _cursor.isNull(_cursorIndexOfAdmobBannerId)
            && _cursor.isNull(_cursorIndexOfAdmobInterstitialId)
            && _cursor.isNull(_cursorIndexOfAdmobNativeId)
            && _cursor.isNull(_cursorIndexOfAdmobRewardedId)
            && _cursor.isNull(_cursorIndexOfAdmobStatus)
            && _cursor.isNull(_cursorIndexOfMopubBannerId)
            && _cursor.isNull(_cursorIndexOfMopubInterstitialId)
            && _cursor.isNull(_cursorIndexOfMopubNativeId)
            && _cursor.isNull(_cursorIndexOfMopubRewardedId)
            && _cursor.isNull(_cursorIndexOfMopubStatus)) {
          _tmpAdConfig = null;
        } else {
          // Each Integer needs its own isNull check, since getInt would turn a NULL into 0.
          final Integer _tmpInterstitialFirst;
          if (_cursor.isNull(_cursorIndexOfInterstitialFirst)) {
            _tmpInterstitialFirst = null;
          } else {
            _tmpInterstitialFirst = _cursor.getInt(_cursorIndexOfInterstitialFirst);
          }
          final Integer _tmpInterstitialFrequency;
          if (_cursor.isNull(_cursorIndexOfInterstitialFrequency)) {
            _tmpInterstitialFrequency = null;
          } else {
            _tmpInterstitialFrequency = _cursor.getInt(_cursorIndexOfInterstitialFrequency);
          }
          final Integer _tmpNativeFirst;
          if (_cursor.isNull(_cursorIndexOfNativeFirst)) {
            _tmpNativeFirst = null;
          } else {
            _tmpNativeFirst = _cursor.getInt(_cursorIndexOfNativeFirst);
          }
          final Integer _tmpNativeFrequency;
          if (_cursor.isNull(_cursorIndexOfNativeFrequency)) {
            _tmpNativeFrequency = null;
          } else {
            _tmpNativeFrequency = _cursor.getInt(_cursorIndexOfNativeFrequency);
          }
          final App.Admob _tmpAdmob;
          // Admob is rebuilt only when at least one of its six columns is non-NULL. This mirrors
          // bind, which writes six NULLs for a null Admob.
          if (_cursor.isNull(_cursorIndexOfAdmobAppId)
              && _cursor.isNull(_cursorIndexOfAdmobBannerId)
              && _cursor.isNull(_cursorIndexOfAdmobInterstitialId)
              && _cursor.isNull(_cursorIndexOfAdmobNativeId)
              && _cursor.isNull(_cursorIndexOfAdmobRewardedId)
              && _cursor.isNull(_cursorIndexOfAdmobStatus)) {
            _tmpAdmob = null;
          } else {
            final String _tmpAppId;
            _tmpAppId = _cursor.getString(_cursorIndexOfAdmobAppId);
            final String _tmpBannerId;
            _tmpBannerId = _cursor.getString(_cursorIndexOfAdmobBannerId);
            final String _tmpInterstitialId;
            _tmpInterstitialId = _cursor.getString(_cursorIndexOfAdmobInterstitialId);
            final String _tmpNativeId;
            _tmpNativeId = _cursor.getString(_cursorIndexOfAdmobNativeId);
            final String _tmpRewardedId;
            _tmpRewardedId = _cursor.getString(_cursorIndexOfAdmobRewardedId);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfAdmobStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfAdmobStatus);
            }
            // Constructor arguments follow the Admob constructor's order, not the column order.
            // Reordering either side needs care.
            _tmpAdmob = new App.Admob(_tmpAppId,_tmpBannerId,_tmpInterstitialId,_tmpNativeId,_tmpRewardedId,_tmpStatus);
          }
          final App.Mopub _tmpMopub;
          // Mopub uses the same rule over its five columns: all NULL gives null, otherwise every
          // field is read, with NULLs kept as null.
          if (_cursor.isNull(_cursorIndexOfMopubBannerId)
              && _cursor.isNull(_cursorIndexOfMopubInterstitialId)
              && _cursor.isNull(_cursorIndexOfMopubNativeId)
              && _cursor.isNull(_cursorIndexOfMopubRewardedId)
              && _cursor.isNull(_cursorIndexOfMopubStatus)) {
            _tmpMopub = null;
          } else {
            final String _tmpBannerId_1;
            _tmpBannerId_1 = _cursor.getString(_cursorIndexOfMopubBannerId);
            final String _tmpInterstitialId_1;
            _tmpInterstitialId_1 = _cursor.getString(_cursorIndexOfMopubInterstitialId);
            final String _tmpNativeId_1;
            _tmpNativeId_1 = _cursor.getString(_cursorIndexOfMopubNativeId);
            final String _tmpRewardedId_1;
            _tmpRewardedId_1 = _cursor.getString(_cursorIndexOfMopubRewardedId);
            final Integer _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfMopubStatus)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getInt(_cursorIndexOfMopubStatus);
            }
            _tmpMopub = new App.Mopub(_tmpBannerId_1,_tmpInterstitialId_1,_tmpNativeId_1,_tmpRewardedId_1,_tmpStatus_1);
          }
          // The AdNetworks constructor takes admob first and mopub fourth, which differs from the
          // column order used in bind.
          _tmpAdConfig = new App.AdNetworks(_tmpAdmob,_tmpInterstitialFirst,_tmpInterstitialFrequency,_tmpMopub,_tmpNativeFirst,_tmpNativeFrequency);
        }
        // The App constructor takes ads as its second argument, while the columns put the ad
        // fields last. The positional arguments must match the constructor, not the table.
        _result = new App(_tmpAdContentRating,_tmpAdConfig,_tmpAppKey,_tmpAppName,_tmpDoubleBannerUrl,_tmpDoubleEnabled,_tmpFirebaseProjectId,_tmpImageEditEnabled,_tmpImageSecurityEnabled,_tmpPrivacyPolicyUrl,_tmpShuffleEnabled,_tmpTabs,_tmpUpdateAvailable,_tmpUpdateToTargetApp);
      } else {
        // No row matched the key, including the case where appKey was null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen here, so both are returned even
      // if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
