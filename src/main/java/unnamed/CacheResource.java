package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * キャッシュ対象となるリソースを表すインタフェースです。
 */
public interface CacheResource extends Abortable {

	/**
	 * 内部ストリームからファイルを生成します。
	 * @exception IOException
	 *                書き込みエラーがあった場合
	 */
	public void writeFile(File target) throws IOException;

	/**
	 * 内部ストリームを設定します。
	 */
	public void writeStream(InputStream out);

	/**
	 * ストリームを返します。
	 */
	public InputStream openStream();

	/**
	 * リソースのサイズを返します。
	 */
	public long getLength();

}
