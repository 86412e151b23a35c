package app.adapters

import lending.ActivityFeedSetting

object StatusCodeAdapter : h7.b_2<ActivityFeedSetting> {
    override fun b(
        reader: l7.f_2,
        customScalarAdapters: h7.o_2,
    ): ActivityFeedSetting {
        // A null value throws NullPointerException here, before fromRawValue is reached.
        val rawValue = reader.b0()!!

        return ActivityFeedSetting.fromRawValue(rawValue = rawValue)
    }

    override fun a(
        writer: l7.g_2,
        customScalarAdapters: h7.o_2,
        value: ActivityFeedSetting,
    ) {
        // Writes rawValue, the same form b reads back.
        writer.A(value.rawValue)
    }
}
