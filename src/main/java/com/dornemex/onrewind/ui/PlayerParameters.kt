/*
 * Describes what the player should load and how, as an immutable set of parameters put together
 * through nested builders. Callers fill a PlayerParameters.Builder with setters that each return
 * the builder. They may first build DirectVideoParams and VideoMetadata with their own builders
 * and pass them in. They then call build, which checks that some content source was given.
 * VideoMetadata keeps its constructor private, so its instances come from its Builder.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.player.wrapper.OnRewindPlayerWrapper

data class PlayerParameters(
    val eventId: String?,
    val eventConfigurationUrl: String?,
    val gameId: String?,
    val directVideoParams: DirectVideoParams?,
    val wrapper: OnRewindPlayerWrapper?,
    val accountKey: String?,
    val isChromecastEnabled: Boolean,
    val isLinearStream: Boolean,
    val metadata: VideoMetadata?,
    internal val steams: List<Any?>
) {
    /**
     * Mutable holder of parameters; each setter overwrites the previous value, so the last call
     * wins, and build only reads the fields, so it can be called again.
     */
    class Builder {
        private var eventId: String? = null
        private var eventConfigurationUrl: String? = null
        private var gameId: String? = null
        private var directVideoParams: DirectVideoParams? = null
        private var wrapper: OnRewindPlayerWrapper? = null
        /**
         * Chromecast and linear stream both default to false when their setters are never called.
         */
        private var isChromecastEnabled: Boolean = false
        private var isLinearStream: Boolean = false
        private var accountKey: String? = null
        private val steams: MutableList<Any?> = mutableListOf()
        private var metadata: VideoMetadata? = null

        fun setIsChromecastEnabled(isChromecastEnabled: Boolean): Builder {
            this.isChromecastEnabled = isChromecastEnabled
            return this
        }

        fun setEventId(eventId: String?): Builder {
            this.eventId = eventId
            return this
        }

        fun setGameId(gameId: String?): Builder {
            this.gameId = gameId
            return this
        }

        fun setEventConfigurationUrl(eventConfigurationUrl: String?): Builder {
            this.eventConfigurationUrl = eventConfigurationUrl
            return this
        }

        /**
         * Takes a non-null value, so this setter can set direct video params but not clear them;
         * the same holds for setVideoMetadata.
         */
        fun setDirectVideoParams(directVideoParams: DirectVideoParams): Builder {
            this.directVideoParams = directVideoParams
            return this
        }

        fun setWrapper(wrapper: OnRewindPlayerWrapper?): Builder {
            this.wrapper = wrapper
            return this
        }

        fun setAccountKey(accountKey: String?): Builder {
            this.accountKey = accountKey
            return this
        }

        fun setVideoMetadata(metadata: VideoMetadata): Builder {
            this.metadata = metadata
            return this
        }

        /**
         * Requires at least one content source: eventId, eventConfigurationUrl, directVideoParams
         * or gameId. For example, a builder given only setGameId("g1") builds fine, while one
         * given only a wrapper and an accountKey throws IllegalStateException, because wrapper,
         * accountKey and metadata do not count as sources.
         */
        fun build(): PlayerParameters {
            if (
                eventId == null
                && eventConfigurationUrl == null
                && directVideoParams == null
                && gameId == null
            ) {
                throw IllegalStateException("EventId, EventConfiguration url, GameId or direct video link should be provided.")
            }
            return PlayerParameters(
                eventId = eventId,
                eventConfigurationUrl = eventConfigurationUrl,
                gameId = gameId,
                directVideoParams = directVideoParams,
                wrapper = wrapper,
                accountKey = accountKey,
                isChromecastEnabled = isChromecastEnabled,
                isLinearStream = isLinearStream,
                metadata = metadata,
                steams = steams
            )
        }

        /**
         * Unlike the other setters this one has no set prefix, but it likewise overwrites the flag
         * and returns the builder for chaining.
         */
        fun isLinearStream(isLinearStream: Boolean): Builder {
            this.isLinearStream = isLinearStream
            return this
        }
    }

    /**
     * A single playable url with a flag saying whether it is a live stream; passing one in is
     * enough on its own to satisfy PlayerParameters.Builder.build.
     */
    class DirectVideoParams(
        val url: String,
        val isLive: Boolean
    ) {
        class Builder {
            /**
             * Declared lateinit, so build throws UninitializedPropertyAccessException unless
             * setVideoUrl was called first; isLive defaults to false.
             */
            private lateinit var url: String
            private var isLive: Boolean = false

            fun setVideoUrl(url: String): Builder {
                this.url = url
                return this
            }

            fun setIsLive(isLive: Boolean): Builder {
                this.isLive = isLive
                return this
            }


            fun build(): DirectVideoParams {
                return DirectVideoParams(
                    url, isLive
                )
            }
        }
    }

    /**
     * Optional descriptive data about the video, where every field may be null. Because the
     * constructor is private, code outside this class can only create instances through the nested
     * Builder.
     */
    class VideoMetadata private constructor(
        val title: String?,
        val description: String?,
        val category: String?,
        val subcategory: String?,
        val posterUrl: String?,
        val products: List<String>?,
        val tags: List<String>?,
    ) {

        class Builder {
            private var title: String? = null
            private var description: String? = null
            private var category: String? = null
            private var subcategory: String? = null
            private var posterUrl: String? = null
            private var products: List<String>? = null
            private var tags: List<String>? = null

            fun setTitle(title: String?): Builder {
                this.title = title
                return this
            }

            fun setDescription(description: String?): Builder {
                this.description = description
                return this
            }

            fun setCategory(category: String?): Builder {
                this.category = category
                return this
            }

            fun setSubcategory(subcategory: String?): Builder {
                this.subcategory = subcategory
                return this
            }

            fun setPosterUrl(posterUrl: String?): Builder {
                this.posterUrl = posterUrl
                return this
            }

            fun setProducts(products: List<String>?): Builder {
                this.products = products
                return this
            }

            fun setTags(tags: List<String>?): Builder {
                this.tags = tags
                return this
            }

            /**
             * Copies the current builder fields as they are; nothing is required, so building an
             * untouched builder yields metadata with every field null.
             */
            fun build(): VideoMetadata {
                return VideoMetadata(
                    title,
                    description,
                    category,
                    subcategory,
                    posterUrl,
                    products,
                    tags
                )
            }
        }
    }
}
