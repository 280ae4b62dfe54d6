/*
 * Turns a Play Billing ProductDetails into one OpcionSuscripcion per subscription offer. Each
 * carries the product id, the base plan id, the offer token and the formatted price of that
 * offer's first pricing phase. Outside code gets instances only through fromDetails, because the
 * constructor is package-private.
 */
package brirora.lib.iap;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/** Un plan (base plan y oferta) de una suscripción, con su precio de la primera fase. */
public class OpcionSuscripcion {

    private final String idProducto;
    private final String basePlanId;
    private final String offerToken;
    private final String precio;

    OpcionSuscripcion(String idProducto, String basePlanId, String offerToken, String precio) {
        this.idProducto = idProducto;
        this.basePlanId = basePlanId;
        this.offerToken = offerToken;
        this.precio = precio;
    }

    public static List<OpcionSuscripcion> fromDetails(ProductDetails details) {
        List<OpcionSuscripcion> opciones = new ArrayList<>();
        List<ProductDetails.SubscriptionOfferDetails> ofertas = details.getSubscriptionOfferDetails();
        // One-time products have no subscription offers and give null here, so the caller gets an
        // empty list instead.
        if (ofertas == null) return opciones;
        for (ProductDetails.SubscriptionOfferDetails oferta : ofertas) {
            List<ProductDetails.PricingPhase> fases = oferta.getPricingPhases().getPricingPhaseList();
            // An offer with no phases gets an empty price. With phases [trial, full], the trial's
            // price is the one kept.
            String precio = fases.isEmpty() ? "" : fases.get(0).getFormattedPrice();
            opciones.add(new OpcionSuscripcion(details.getProductId(), oferta.getBasePlanId(), oferta.getOfferToken(), precio));
        }
        return opciones;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public String getBasePlanId() {
        return basePlanId;
    }

    public String offerToken() {
        return offerToken;
    }

    public String getPrecio() {
        return precio;
    }
}
