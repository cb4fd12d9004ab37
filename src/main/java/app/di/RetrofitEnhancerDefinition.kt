package app.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class RetrofitEnhancerDefinition(arity: Int) : Lambda<Object>(arity), Function2<q7.b_2, n7.a_2, Object>{
    override fun invoke(scope: q7.b_2, parameters: n7.a_2): Object {
        return Retrofit.Builder()
            .baseUrl(" http://203.0.113.10/QegVtkdNNPbCaZVgBgfDV/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(scope.a(null, Reflection.getOrCreateKotlinClass(OkHttpClient::class.java),null) as OkHttpClient)
            .build() as Object
    }

    companion object {
        @JvmField val instance=RetrofitEnhancerDefinition(2)
    }
}
