/*
 * Dagger module that supplies the user preferences repository over a private SharedPreferences
 * file; with no scope annotation, each injection builds a new repository over that file.
 */
package com.zendetra.authy.user.di

import android.content.Context
import com.zendetra.authy.user.repository.UserPreferencesRepository
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import dagger.Module
import dagger.Provides

@Module
class UserModule {

    @Provides
    fun providesFactorRepository(context: Context): UserPreferencesRepositoryContract {
        val sharedPref = context.getSharedPreferences("com.zendetra.authy.activities.TokensActivity", Context.MODE_PRIVATE)
        return UserPreferencesRepository(sharedPref)
    }
}
