package rensatec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class JuyaFiles {

  int nIncomeCount=0; // 수입항목의 개수
  int nOutgoCount=0;  // 지출항목의 개수
  int nWageInCount=0; // 수입항목(급여) 개수
  int nWageOutCount=0;// 급여지급설정 계좌번호 개수
  int nCashCount=0;   // 현금계좌의 개수
  int nBankCount=0;   // 은행계좌의 개수
  int nCardCount=0;   // 체크카드의 개수

  /**
   * Each list starts with room for 30 entries, one per line of its file, and grows by 30 while its
   * file has more; the matching count says how many are valid.
   */
  String[] strIncome = new String[30];
  String[] strOutgo  = new String[30];
  String[] strWageIn = new String[30];
  String[] strWageOut= new String[30];
  String[] strCash  = new String[30];
  String[] strBank  = new String[30];
  String[] strCard  = new String[30];
  String strMemo = new String();

  String strIncomePath = "./env/initem.dat";
  String strOutgoPath  = "./env/outitem.dat";
  String strCashPath   = "./env/cash.dat";
  String strBankPath   = "./env/bank.dat";
  String strCardPath   = "./env/card.dat";
  String strWageInPath = "./env/wagein.dat";
  String strWageOutPath= "./env/wageout.dat";
  String strMemoPath   = "./memo/";

  // 연간 메모를 읽을 때 다음에 읽을 월
  int nMonth = 1;

  //입력한 스트링(현재의  날짜) 년월 문자열에 해당하는 월의 메모를 가져온다.
  // 파일에 저장되어 있는 메모는 String 형태로 넘겨준다
  public String getMonthlyMemo( String strMonth ){

    BufferedReader brMemo;
    String strFile = strMemoPath + strMonth + ".dat" ;

    try{
      String strTemp;

      brMemo = new BufferedReader(new FileReader(strFile));

      // The field is reused by every memo read, so it is reset before the lines are appended.
      strMemo = "";

      while( (strTemp=brMemo.readLine())!=null ){
        strMemo = strMemo + strTemp + "\n";
      } // while
      brMemo.close();
      return strMemo;
    } // try
    catch(FileNotFoundException fe){
      // 파일이 존재하지 않는 경우 빈 문자열을 리턴한다.
      strMemo = "";
    } // catch
    catch(IOException io){
      io.printStackTrace();
    } // catch
    return strMemo;
  } // getMonthlyMemo

  //입력한 스트링(현재의  날짜) 년월 문자열을 기준으로 메모를 저장한다.
  public void saveMonthlyMemo( String strMonth, String strMessage ){
    BufferedWriter bwMemo;
    String strFile = strMemoPath + strMonth + ".dat" ;
    try{
      // FileWriter without append replaces the whole month's file with strMessage.
      bwMemo = new BufferedWriter(new FileWriter(strFile));
      bwMemo.write(strMessage);
      bwMemo.close();
      // The confirmation is shown only after the write and close succeed.
      JOptionPane.showMessageDialog(null,"메모가 저장되었습니다..[" + strMonth + "]");
    }// try
    catch(FileNotFoundException fe){
      fe.printStackTrace();
      JOptionPane.showMessageDialog(null,"메모를 저장하지 못했습니다..[" + strMonth + "]\n" + fe);
    }// catch
    catch(IOException io){
      io.printStackTrace();
      JOptionPane.showMessageDialog(null,"메모를 저장하지 못했습니다..[" + strMonth + "]\n" + io);
    }// catch
  } // saveMonthlyMemo

  // 년간 메모불러오기
  public String getYearlyMemo( String strYear ){

    BufferedReader brMemo;
    String strFile;
    String strMonth;

    String strTemp;
    // A read from month 1 starts an empty memo; the calls that go on past a missing month add to
    // it.
    if( nMonth == 1 ){
      strMemo = "";
    }
    try{
      // nMonth is the resume point: after a missing month file, the recursive call continues from
      // the following month instead of month 1.
      for( int i=nMonth ; i<13 ; i++ ){
        if( i < 10 ){
          // Months below 10 get a leading zero, e.g. year "YYYY" and month 3 give "YYYY03",
          // matching the monthly file names.
          strMonth = strYear + "0" + Integer.toString(i); // 01 02 03 ~~
        }
        else{
          strMonth = strYear + Integer.toString(i);       // 10 11 12 ~~
        }

        // The header is added before the file is opened, so a month with no file still shows its
        // header with no body.
        strMemo = strMemo + "==================================================\n";
        strMemo = strMemo + "<" + strMonth + ">\n";
        strMemo = strMemo + "++++++++++++++++++++++++++++++++++++++++++++++++++\n";
        strFile = strMemoPath + strMonth + ".dat" ;
        brMemo = new BufferedReader(new FileReader(strFile));

        while( (strTemp=brMemo.readLine())!=null ){
          strMemo = strMemo + strTemp + "\n";
        } // while
        brMemo.close();
        nMonth++;
      } // for 1~12월
      strMemo = strMemo + "==================================================\n";
      return strMemo;
    } // try
    catch(FileNotFoundException fe){
      // 파일이 없는 월은 건너뛰고 다음 월부터 다시 읽는다.
      nMonth++;
      getYearlyMemo(strYear);
    }//catch
    catch(IOException io){
      io.printStackTrace();
    } // catch
    finally{
      // Runs after every call, recursive ones included, so the next yearly read starts again at
      // month 1.
      nMonth = 1;
    }// finally
    return strMemo;
  } // getYearlyMemo

  //입력한 스트링(현재의 년도) 년 문자열을 기준으로 메모를 저장한다.
  public void saveYearlyMemo( String strYear, String strMessage ){
    BufferedWriter bwMemo;
    String strFile;
    // The yearly memo is the monthly memos under the <yyyymm> headers that getYearlyMemo puts
    // above them, so each month's part goes back to its own "./memo/<yyyymm>.dat". A month with
    // no file gets one only when its part holds text.
    Matcher mHeader = Pattern.compile("=+\n<(\\d{6})>\n\\++\n").matcher(strMessage);
    try{
      boolean bFound = mHeader.find();
      while( bFound ){
        String strMonth = mHeader.group(1);
        int nStart = mHeader.end();
        bFound = mHeader.find();
        // The last month's part ends before the closing line of '='.
        String strPart = strMessage.substring(nStart, bFound ? mHeader.start() : strMessage.length());
        if( !bFound ) strPart = strPart.replaceFirst("=+\n?$", "");
        strFile = strMemoPath + strMonth + ".dat" ;
        if( !strPart.isEmpty() || new File(strFile).exists() ){
          bwMemo = new BufferedWriter(new FileWriter(strFile));
          bwMemo.write(strPart);
          bwMemo.close();
        }
      }
      JOptionPane.showMessageDialog(null,"메모가 저장되었습니다..[" + strYear + "]");
    }// try
    catch(FileNotFoundException fe){
      fe.printStackTrace();
      JOptionPane.showMessageDialog(null,"메모를 저장하지 못했습니다..[" + strYear + "]\n" + fe);
    }// catch
    catch(IOException io){
      io.printStackTrace();
      JOptionPane.showMessageDialog(null,"메모를 저장하지 못했습니다..[" + strYear + "]\n" + io);
    }// catch
  } // saveYearlyMemo

  //수입항목들의 파일을 읽어들입니다.
  public void getIncomeItem(){
    BufferedReader brIncome;
    String strTemp;
    int i=0;

    try{
      brIncome   = new BufferedReader(new FileReader(strIncomePath));
      // The count is reset only after the file opens, so a missing file leaves the earlier count
      // and entries in place.
      nIncomeCount = 0;
      while( (strTemp = brIncome.readLine())!=null ){
        // Slots beyond the new count may still hold entries from an earlier, longer read.
        if( i == strIncome.length ) strIncome = Arrays.copyOf(strIncome, i + 30);
        strIncome[i] = strTemp;
        nIncomeCount++;
        i++;
      }
      brIncome.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  /**
   * Replaces the whole item file; strItem must put each item on its own line for getIncomeItem to
   * split it back.
   */
  public void SetIncomeItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strIncomePath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //지출항목들의 파일을 읽어들입니다.
  public void getOutgoItem(){
    BufferedReader brOutgo;
    String strTemp;
    int i=0;

    try{
      brOutgo = new BufferedReader(new FileReader(strOutgoPath));
      nOutgoCount = 0;
      while( (strTemp = brOutgo.readLine())!=null ){
        if( i == strOutgo.length ) strOutgo = Arrays.copyOf(strOutgo, i + 30);
        strOutgo[i] = strTemp;
        nOutgoCount++;
        i++;
      }
      brOutgo.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetOutgoItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strOutgoPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //수입항목중 급여의 파일을 읽어들입니다.
  public void getWageInItem(){
    BufferedReader brWageIn;
    String strTemp;
    int i=0;

    try{
      brWageIn = new BufferedReader(new FileReader(strWageInPath));
      nWageInCount = 0;
      while( (strTemp = brWageIn.readLine())!=null ){
        if( i == strWageIn.length ) strWageIn = Arrays.copyOf(strWageIn, i + 30);
        strWageIn[i] = strTemp;
        nWageInCount++;
        i++;
      }
      brWageIn.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //급여지급설정 계좌 리스트의 파일을 읽어들입니다.
  public void getWageOutItem(){
    BufferedReader brWageOut;
    String strTemp;
    int i=0;
    try{
      brWageOut = new BufferedReader(new FileReader(strWageOutPath));
      nWageOutCount = 0;
      while( (strTemp = brWageOut.readLine())!=null ){
        if( i == strWageOut.length ) strWageOut = Arrays.copyOf(strWageOut, i + 30);
        strWageOut[i] = strTemp;
        nWageOutCount++;
        i++;
      }
      brWageOut.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //현금계좌 리스트의 파일을 읽어들입니다.
  public void getCashItem(){
    BufferedReader brCash;
    String strTemp;
    int i=0;
    try{
      brCash = new BufferedReader(new FileReader(strCashPath));
      nCashCount = 0;
      while( (strTemp = brCash.readLine())!=null ){
        if( i == strCash.length ) strCash = Arrays.copyOf(strCash, i + 30);
        strCash[i] = strTemp;
        nCashCount++;
        i++;
      }
      brCash.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetCashItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strCashPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //은행계좌 리스트를 읽어들입니다.
  public void getBankItem(){
    BufferedReader brBank;
    String strTemp;
    int i=0;
    try{
      brBank = new BufferedReader(new FileReader(strBankPath));
      nBankCount   = 0;
      while( (strTemp = brBank.readLine())!=null ){
        if( i == strBank.length ) strBank = Arrays.copyOf(strBank, i + 30);
        strBank[i] = strTemp;
        nBankCount++;
        i++;
      }
      brBank.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetBankItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strBankPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //체크카드 리스트의 파일을 읽어들입니다.
  public void getCardItem(){
    BufferedReader brCard;
    String strTemp;
    int i=0;
    try{
      brCard   = new BufferedReader(new FileReader(strCardPath));
      nCardCount   = 0;
      while( (strTemp = brCard.readLine())!=null ){
        if( i == strCard.length ) strCard = Arrays.copyOf(strCard, i + 30);
        strCard[i] = strTemp;
        nCardCount++;
        i++;
      }
      brCard.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetCardItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strCardPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }
}
