/*
 * Caches Product beans. saveAll writes through persistAll, and getAll returns the cached list,
 * reloading first when dirty.
 */
package unnamed;

import com.cydedor.db.bean.Product;

import java.util.List;

public class ProductCache extends BaseCache<Product> {
    public ProductCache(ProductTable table) {
        super(table);
    }

    public boolean saveAll(List<Product> products) {
        return persistAll(products);
    }

    public List<Product> getAll() {
        return listAll();
    }
}
