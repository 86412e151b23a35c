/*
 * Holds the backend endpoint used by the API clients, restores it from preferences when an
 * instance is built, and switches it when getOrPrompt receives a text command. The companion keeps
 * fixed endpoints and the lookup array envs, which is shared by every instance. Each switch passes
 * the new endpoint to serviceProvider.updateEnvironment and stores its first command key under
 * StringPref.ENV. Feature, local and custom URL switches also store the base URL under
 * StringPref.FEATURE_ENV, so that the restore done at construction can rebuild that address.
 */
package app.auth2

import api.ApiClients
import app.api.model.ApiBaseUrl
import app.api.model.ApiBaseUrlList
import app.graphql.CommandEndpoint
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import java.security.MessageDigest
import java.util.Locale

/**
 * Frontend for Environment Switching
 */

class EnvironmentManager(private val application: GlobalApplication,
                         private val prefs: AppPreferences,
                         private val serviceProvider: ApiClients) {



    companion object {
        /**
         * This endpoint answers to both "api" and "prod", but only the first key, "api", is ever
         * stored in preferences.
         */
        private val PROD_ENV = CommandEndpoint(baseUrl = "https://api.appvendor.example", commandKeys = *arrayOf("api", "prod"))
        private val STAGING_ENV = CommandEndpoint(baseUrl = "https://appvendor-staging.example", commandKeys = *arrayOf("staging"))
        private val LOCAL_ENV = CommandEndpoint(baseUrl = "http://localhost:3000", commandKeys = *arrayOf("local"))
        /**
         * This is a var because setFeatureBranch replaces it. ENVS keeps the endpoint built here,
         * so setFeatureBranch has to filter that one out by key.
         */
        private var featureEnv = CommandEndpoint(baseUrl = "https://appvendor-staging.example", commandKeys = *arrayOf("feature"))
        val defaultEnv = PROD_ENV

        private val api1 = CommandEndpoint(baseUrl = "https://api1.appvendor.example" , commandKeys = *arrayOf("api1"))
        private val api2 = CommandEndpoint(baseUrl = "https://api2.appvendor.example" , commandKeys = *arrayOf("api2"))
        private val api3 = CommandEndpoint(baseUrl = "https://api3.appvendor.example" , commandKeys = *arrayOf("api3"))

        private val www = CommandEndpoint(baseUrl = "https://app.appvendor.example" , commandKeys = *arrayOf("www"))
        /**
         * This endpoint has the same base URL as www and differs only in its command key.
         */
        private val app = CommandEndpoint(baseUrl = "https://app.appvendor.example" , commandKeys = *arrayOf("app"))

        private val www1 = CommandEndpoint(baseUrl = "https://www1.appvendor.example" , commandKeys = *arrayOf("www1"))
        private val www2 = CommandEndpoint(baseUrl = "https://www2.appvendor.example" , commandKeys = *arrayOf("www2"))
        private val www3 = CommandEndpoint(baseUrl = "https://www3.appvendor.example" , commandKeys = *arrayOf("www3"))

        private val staging1 = CommandEndpoint(baseUrl = "https://staging1.appvendor.example" , commandKeys = *arrayOf("staging1"))
        private val staging2 = CommandEndpoint(baseUrl = "https://staging2.appvendor.example" , commandKeys = *arrayOf("staging2"))

        private val emu = CommandEndpoint(baseUrl = "http://10.0.2.2:3000" , commandKeys = *arrayOf("emu"))

        /**
         * Lookups take the first entry whose keys contain the target, so order decides any
         * duplicate key. With the keys shown here, each entry matches only its own keys.
         */
        private val ENVS = arrayOf(
                defaultEnv,
                LOCAL_ENV,
                api1, api2, api3,
                www,
                app,
                www1, www2, www3,
                staging1, staging2,
                emu,
                featureEnv,
                STAGING_ENV)

        /**
         * This array sits at companion level, so when setEnvironments or setFeatureBranch replaces
         * it, every instance sees the change.
         */
        private var envs = ENVS
        const val DEFAULT_LENGTH = 8
    }

    private var current: CommandEndpoint = defaultEnv

    /**
     * If the stored key is blank or missing, the endpoint stays on production. An unknown key also
     * leaves it there, because applyEnvironment returns early.
     */
    init {
        val previousEnv = prefs.getStringValue(StringPref.ENV)
        if (!previousEnv.isNullOrBlank()) {
            applyEnvironment(previousEnv)
        }
    }

    private fun applyEnvironment(target : String) {
        // An unknown target returns here without changing current, the clients or preferences.
        val env = envs.firstOrNull { it.commandKeys.contains(target) } ?: return
        var endpoint = env
        if (env.commandKeys.first() == "feature") {
            endpoint = CommandEndpoint(prefs.getStringValue(StringPref.FEATURE_ENV) ?: "https://appvendor-staging.example", env.commandKeys.first())
        }
        current = endpoint
        serviceProvider.updateEnvironment(current)
        prefs.setStringValue(StringPref.ENV, current.commandKeys.first())
    }

    /**
     * The JvmName keeps this getter from clashing with the explicit getEnvName() on the JVM. Note
     * that the value is the base URL, not the key.
     */
    @get:JvmName("envNameValue")
    val envName : String
        get() {
            return current.baseUrl
        }

    fun getEnvName(): String = envName

    fun getEnv(): String = envName

    data class ExecutionResult(val successful: Boolean, val message: String? = null, val requiresRestart: Boolean = false)

    /**
     * Dispatches on key and uses value as the argument. An unrecognised key gives a failed result
     * with no message. Environment switches set requiresRestart.
     */
    fun getOrPrompt(key : String, value : String) : ExecutionResult {
        return when (key) {
            "env.get",
            "sn.env.get" -> ExecutionResult(true, "Env is $envName")

            "env.set",
            "sn.env.set" -> if (envs.none { it.commandKeys.contains(value) }) {
                // The key is checked here because applyEnvironment would ignore an unknown value
                // silently.
                ExecutionResult(false, "Unknown env $value")
            } else {
                applyEnvironment(value)
                ExecutionResult(true, "Env set to $envName", requiresRestart = true)
            }

            "sn.ac.clear",
            "ac.clear",
            "sn.activation.clear"-> {
                prefs.setStringValue(StringPref.ACTIVATION_CODE, null)
                prefs.setStringValue(StringPref.REGISTRATION_ACTIVATION_CODE, null)
                ExecutionResult(true, "Activation has been cleared")
            }

            "sn.groupid.get",
            "groupid.get" -> ExecutionResult(true, "Group id is ${application.appConfig.groupId}")

            "ac.get",
            "sn.ac.get",
            "sn.activation.get" -> ExecutionResult(true, "Activation code is ${prefs.getStringValue(StringPref.ACTIVATION_CODE)}")

            "ac.set",
            "sn.activation.set",
            "sn.ac.set" -> {
                prefs.setStringValue(StringPref.ACTIVATION_CODE, value)
                ExecutionResult(true, "Activation code is ${prefs.getStringValue(StringPref.ACTIVATION_CODE)}")
            }

            "env.set.feature" -> {
                setFeatureBranch(value)
                ExecutionResult(true, "Env set to feature branch $envName", requiresRestart = true)
            }
            "env.set.local" -> {
                setLocalHost(value)
                ExecutionResult(true, "Env set to local $envName", requiresRestart = true)
            }
            "sn.dev.tools" -> {
                // Any value other than "enabled" turns the tools off, yet the message still
                // repeats the value as given.
                prefs.setFlag(BoolPref.DEV_TOOLS_ENABLED, value == "enabled")
                ExecutionResult(true, "Dev Tools $value")
            }
            "env.set.backend_url"-> {
                when {
                    // Only values that contain the staging domain text are accepted. Everything
                    // else fails without changing the environment.
                    value.contains("appvendor-staging.example") -> {
                        setUniqueUrl(value)
                        ExecutionResult(true, "Env set to unique url: $value", requiresRestart = true)
                    }
                    else -> {
                        ExecutionResult(false, "Unsupported URL, please try again")
                    }
                }
            }
            "sn.version.get",
            "version.get" -> ExecutionResult(true, "App version is ${application.appConfig.versionName} (${application.appConfig.versionCode})")

            else -> ExecutionResult(false)
        }
    }

    // Builds a temporary host from the sanitized branch name and the first 6 hex chars of its SHA-1
    private fun setFeatureBranch(branch : String) {
        // Lowercases the name and turns every character that is not a letter or digit into '-', so
        // "Feat/ABC_1" becomes "feat-abc-1".
        val sitified = branch.lowercase(Locale.ROOT).replace("[^a-z0-9]".toRegex(RegexOption.IGNORE_CASE), "-")
        // The hash is taken over the original branch text, not the sanitized one. Each of the 20
        // digest bytes becomes two lowercase hex digits, and the first 6 of those 40 are kept.
        val hash = MessageDigest.getInstance("SHA-1").digest(branch.toByteArray())
                .fold("") { str, it -> str + "%02x".format(it)
        }.substring(0, 6)
        // Truncating to 26 characters keeps the host label at most 4 + 26 + 1 + 6 = 37 characters.
        val subdomain = if (sitified.length > 26) {
            sitified.substring(0, 26)
        } else {
            sitified
        }

        val url = "https://tmp-$subdomain-$hash.appvendor-staging.example"
        val endpoint = CommandEndpoint(url, "feature")

        serviceProvider.updateEnvironment(endpoint)

        featureEnv = endpoint
        // The array is rebuilt from ENVS, which drops any entries added earlier by
        // setEnvironments, and the new feature endpoint is appended.
        envs = (ENVS.filter{it.commandKeys.first() != "feature"} + featureEnv).toTypedArray()
        prefs.setStringValue(StringPref.ENV, featureEnv.commandKeys.first())
        prefs.setStringValue(StringPref.FEATURE_ENV, featureEnv.baseUrl)
        current = featureEnv
    }

    private fun setLocalHost(env: String) {
        val server = "http://$env"
        val endpoint = CommandEndpoint(server, "feature")
        serviceProvider.updateEnvironment(endpoint)
        current = endpoint
        prefs.setStringValue(StringPref.ENV, endpoint.commandKeys.first())
        prefs.setStringValue(StringPref.FEATURE_ENV, server)
    }

    private fun setUniqueUrl(env: String){
        setEnvironments(ApiBaseUrlList(listOf(ApiBaseUrl(env, "unique", "unique"))))
        // Stored as the feature environment's address, which the next start reads back.
        prefs.setStringValue(StringPref.FEATURE_ENV, env)
        // The entry keyed "unique" makes the set valid, but this call finds featureEnv and
        // rebuilds the endpoint from FEATURE_ENV, so current ends up keyed "feature".
        applyEnvironment("feature")
    }
    fun setEnvironments(envs: ApiBaseUrlList) {
        // This replaces rather than appends: earlier additions and any branch endpoint from
        // setFeatureBranch are dropped, and only the built-in list plus these values remain.
        EnvironmentManager.envs = ENVS + envs.values.map { CommandEndpoint(baseUrl = it.baseUrl, commandKeys = *arrayOf(it.commandKey)) }
    }

    @get:JvmName("currentEnvValue")
    val currentEnv: CommandEndpoint
        get() {
            return current
        }

    fun getCurrentEnv(): CommandEndpoint = currentEnv
}
