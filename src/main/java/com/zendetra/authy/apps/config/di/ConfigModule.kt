/*
 * Dagger module that wires the app-config feature and pulls in DispatcherModule's bindings. It
 * builds the local data source from two private SharedPreferences files plus Gson, and builds
 * ConfigApi through its builder. It also binds the concrete repository and loader to their
 * interfaces. The class and two of its providers are open, so a subclass can replace the API and
 * loader bindings.
 */
package com.zendetra.authy.apps.config.di

import android.content.Context
import com.zendetra.authy.apps.config.api.ConfigApi
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.config.repository.ConfigRepository
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.di.DispatcherModule
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module(includes = [DispatcherModule::class])
open class ConfigModule {

    @Provides
    fun providesConfigLocalDatasource(gson: Gson, context: Context): ConfigLocalDataSource {
        // Configs and their cache timestamps live in separate preference files, passed to the data
        // source in this order.
        val sharedPreferencesConfigs =
            context.getSharedPreferences("tokenConfig", Context.MODE_PRIVATE)
        val sharedPreferencesConfigsTimestamp =
            context.getSharedPreferences("cacheTokenConfig", Context.MODE_PRIVATE)
        return ConfigLocalDataSource(
            sharedPreferencesConfigs,
            sharedPreferencesConfigsTimestamp,
            gson
        )
    }

    @Provides
    open fun providesConfigApi(context: Context, okHttpClient: OkHttpClient): ConfigApi {
        return ConfigApi.Builder(context, okHttpClient).create()
    }

    /**
     * Exposes whatever ConfigRepository instance Dagger builds under the contract type.
     */
    @Provides
    fun providesConfigRepository(configRepository: ConfigRepository): ConfigRepositoryContract {
        return configRepository
    }

    @Provides
    open fun providesConfigLoader(configLoader: ConcreteConfigLoader): ConfigLoader {
        return configLoader
    }
}
