/*
 * Supplies Retrofit converters that turn a response body into a NewsFeed or ArticlesFeed, chosen
 * by the requested return type. A parameterized type is looked up by its raw class, and each
 * converter parses the body with either FeedType.NEWS or FeedType.ARTICLE.
 */
package feed2

import feed.ArticlesFeed
import feed.FeedType
import feed.NewsFeed
import feed2.FeedItemMapper.Companion.parseItems
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class FeedConverterFactory : Converter.Factory() {

    companion object {
        private val converters = mapOf<Type, Converter<ResponseBody, *>>(NewsFeed::class.java to NewsConverter(), ArticlesFeed::class.java to ArticleConverter())
    }

    /**
     * Any other type yields null, which tells Retrofit that this factory cannot handle it.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
            converters[if (type is ParameterizedType)
                type.rawType
            else
                type]

    class NewsConverter : Converter<ResponseBody, NewsFeed> {
        override fun convert(value: ResponseBody) =
                NewsFeed(value.parseItems(FeedType.NEWS))
    }

    class ArticleConverter : Converter<ResponseBody, ArticlesFeed> {
        override fun convert(value: ResponseBody) =
                ArticlesFeed(value.parseItems(FeedType.ARTICLE))
    }
}
