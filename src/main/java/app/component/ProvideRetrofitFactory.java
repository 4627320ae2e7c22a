package app.component;

/**
 * Each get() asks clientProvider for a client and hands it to AppModule.provideRetrofit. Nothing
 * is kept between calls.
 */
public final class ProvideRetrofitFactory implements V3.d_2<D5.D_2> {
    private final AppModule module;

	private final w4.a_2<g5.A_2> clientProvider;

	public ProvideRetrofitFactory(AppModule module, w4.a_2<g5.A_2> clientProvider) {

		this.module = module;
		this.clientProvider = clientProvider;
	}

	public static ProvideRetrofitFactory create(AppModule module,
			w4.a_2<g5.A_2> clientProvider) {
		return new ProvideRetrofitFactory(module, clientProvider);
	}

	public static D5.D_2 provideRetrofit(AppModule instance,
			g5.A_2 client) {
		D5.D_2 retrofit = instance.provideRetrofit(client);
		return V3.h_2.e(retrofit);
	}

	@Override
	public D5.D_2 get() {
		return provideRetrofit(module, clientProvider.get());
	}
}
