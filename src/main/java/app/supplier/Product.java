/*
 * Defines four fixed products, each a subclass with one shared static instance carrying an id and
 * a recurring flag. The constructor also takes yearly and quarterly flags and a mask value, passed
 * in as 12, 12, 8 and 4.
 */
package app.supplier;

public abstract class Product {

	public final String id;
	public final boolean recurring;

	public static final class PremiumPack extends Product {
		/**
		 * A one-time pack that does not recur.
		 */
		public static final PremiumPack PACK = new PremiumPack("premium_pack", false, false, false, 12);
		public PremiumPack(String id, boolean recurring, boolean yearly, boolean quarterly, int defaultMask) {
			super(id, recurring, yearly, quarterly, defaultMask);
		}
	}
	public static final class PremiumSubscribe extends Product {
		/**
		 * A recurring plan with neither the yearly nor the quarterly flag set.
		 */
		public static final PremiumSubscribe SUBSCRIBE = new PremiumSubscribe("premium_subscribe", true, false, false, 12);
		public PremiumSubscribe(String id, boolean recurring, boolean yearly, boolean quarterly, int defaultMask) {
			super(id, recurring, yearly, quarterly, defaultMask);
		}
	}
	public static final class PremiumSubscribe1y extends Product {
		/**
		 * A recurring plan marked yearly.
		 */
		public static final PremiumSubscribe1y SUBSCRIBE_1Y = new PremiumSubscribe1y("premium_subscribe_1y", true, true, false, 8);
		public PremiumSubscribe1y(String id, boolean recurring, boolean yearly, boolean quarterly, int defaultMask) {
			super(id, recurring, yearly, quarterly, defaultMask);
		}
	}
	public static final class PremiumSubscribe3m extends Product {
		/**
		 * A recurring plan marked quarterly.
		 */
		public static final PremiumSubscribe3m SUBSCRIBE_3M = new PremiumSubscribe3m("premium_subscribe_3m", true, false, true, 4);
		public PremiumSubscribe3m(String id, boolean recurring, boolean yearly, boolean quarterly, int defaultMask) {
			super(id, recurring, yearly, quarterly, defaultMask);
		}
	}

	public Product(String id, boolean recurring, boolean yearly, boolean quarterly, int defaultMask) {
		this.id = id;
		this.recurring = recurring;
	}
}
